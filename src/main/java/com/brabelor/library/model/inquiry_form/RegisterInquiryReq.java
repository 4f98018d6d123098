/*
 * Holds the inquiry form fields the app fills in and parcels them in a fixed order, without a
 * superclass part. It carries IDs and ID lists for scopes and hospital but none of the display
 * names, diagnostic lists or creation time found in InquiryRes. writeToParcel and the Parcel
 * constructor must list the fields in the same sequence, and CREATOR uses that constructor.
 */
package com.brabelor.library.model.inquiry_form;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RegisterInquiryReq implements Parcelable {
    private String Relationship;    //与当前用户关系
    private String IDCard;    //身份证号

    private double Weight;   //体重

    private String Address;       //常住地址
    /**
     * The scope is sent only as a list of string IDs; no text form of it is held here.
     */
    private List<String> LicensedScopeIDs;
    private boolean MedicalHistory;
    private String PreInquirTimeRange;    //就诊时间段
    /**
     * Primitive long, so an unchosen hospital reads as 0.
     */
    private long PreInquirHospitalID;
    private List<String> PreLicensedScopeIDs;
    private String DiagnosticInformation;     //诊断信息

    /**
     * Parcelled as one byte, 1 for true and 0 for false.
     */
    private boolean OneSelf;

    private String BirthDay;

    private String Areas;

    private long UserNumber;
    private long DoctorUserNumber;
    private String Name;
    private String Sex;
    /**
     * Marked deprecated but still written and read in the parcel, so removing it means removing
     * both the write and the read together.
     */
    @Deprecated
    private String Age;
    private String Married;
    private List<String> MedicineAllergic;
    private String MobileNumber;
    private String MainSuit;
    private List<ImageRemarkReq> Images;

    /**
     * Declared last but written and read first in the parcel; as a primitive long it parcels 0
     * when never set.
     */
    private long ID;

    public String getRelationship() {
        return Relationship;
    }

    public void setRelationship(String relationship) {
        Relationship = relationship;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public double getWeight() {
        return Weight;
    }

    public void setWeight(double weight) {
        Weight = weight;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Returns the stored list reference, not a copy, so caller edits change this request.
     */
    public List<String> getLicensedScopeIDs() {
        return LicensedScopeIDs;
    }

    public void setLicensedScopeIDs(List<String> licensedScopeIDs) {
        LicensedScopeIDs = licensedScopeIDs;
    }

    public boolean isMedicalHistory() {
        return MedicalHistory;
    }

    public void setMedicalHistory(boolean medicalHistory) {
        MedicalHistory = medicalHistory;
    }

    public String getPreInquirTimeRange() {
        return PreInquirTimeRange;
    }

    public void setPreInquirTimeRange(String preInquirTimeRange) {
        PreInquirTimeRange = preInquirTimeRange;
    }

    public long getPreInquirHospitalID() {
        return PreInquirHospitalID;
    }

    public void setPreInquirHospitalID(long preInquirHospitalID) {
        PreInquirHospitalID = preInquirHospitalID;
    }

    public List<String> getPreLicensedScopeIDs() {
        return PreLicensedScopeIDs;
    }

    public void setPreLicensedScopeIDs(List<String> preLicensedScopeIDs) {
        PreLicensedScopeIDs = preLicensedScopeIDs;
    }

    public String getDiagnosticInformation() {
        return DiagnosticInformation;
    }

    public void setDiagnosticInformation(String diagnosticInformation) {
        DiagnosticInformation = diagnosticInformation;
    }

    public boolean isOneSelf() {
        return OneSelf;
    }

    public void setOneSelf(boolean oneSelf) {
        OneSelf = oneSelf;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public String getAreas() {
        return Areas;
    }

    public void setAreas(String areas) {
        Areas = areas;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public long getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public void setDoctorUserNumber(long doctorUserNumber) {
        DoctorUserNumber = doctorUserNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getMarried() {
        return Married;
    }

    public void setMarried(String married) {
        Married = married;
    }

    public List<String> getMedicineAllergic() {
        return MedicineAllergic;
    }

    public void setMedicineAllergic(List<String> medicineAllergic) {
        MedicineAllergic = medicineAllergic;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getMainSuit() {
        return MainSuit;
    }

    public void setMainSuit(String mainSuit) {
        MainSuit = mainSuit;
    }

    public List<ImageRemarkReq> getImages() {
        return Images;
    }

    public void setImages(List<ImageRemarkReq> images) {
        Images = images;
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ID, UserNumber and DoctorUserNumber lead the parcel as three longs, and the constructor
        // reads them first in the same order.
        dest.writeLong(this.ID);
        dest.writeLong(this.UserNumber);
        dest.writeLong(this.DoctorUserNumber);
        dest.writeString(this.Name);
        dest.writeString(this.Sex);
        dest.writeString(this.Age);
        dest.writeString(this.Married);
        // writeStringList handles a null list, and createStringArrayList gives back a fresh
        // ArrayList on the read side.
        dest.writeStringList(this.MedicineAllergic);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.MainSuit);
        // Images are written through each ImageRemarkReq's own writeToParcel and rebuilt with
        // ImageRemarkReq.CREATOR.
        dest.writeTypedList(this.Images);
        dest.writeString(this.Areas);
        // true becomes 1 and false becomes 0; the constructor treats any non-zero byte as true.
        dest.writeByte(this.OneSelf ? (byte) 1 : (byte) 0);
        dest.writeString(this.BirthDay);
        dest.writeString(this.IDCard);
        dest.writeDouble(this.Weight);
        dest.writeString(this.Address);
        dest.writeStringList(this.LicensedScopeIDs);
        dest.writeByte(this.MedicalHistory ? (byte) 1 : (byte) 0);
        dest.writeString(this.PreInquirTimeRange);
        dest.writeLong(this.PreInquirHospitalID);
        dest.writeStringList(this.PreLicensedScopeIDs);
        dest.writeString(this.DiagnosticInformation);
        // Relationship ends the parcel; a field added later must take the same slot in both this
        // method and the constructor.
        dest.writeString(this.Relationship);
    }

    public RegisterInquiryReq() {
    }

    protected RegisterInquiryReq(Parcel in) {
        // Reads follow writeToParcel field for field; a swapped pair of same-typed reads, such as
        // two strings, would silently exchange values.
        this.ID = in.readLong();
        this.UserNumber = in.readLong();
        this.DoctorUserNumber = in.readLong();
        this.Name = in.readString();
        this.Sex = in.readString();
        this.Age = in.readString();
        this.Married = in.readString();
        this.MedicineAllergic = in.createStringArrayList();
        this.MobileNumber = in.readString();
        this.MainSuit = in.readString();
        this.Images = in.createTypedArrayList(ImageRemarkReq.CREATOR);
        this.Areas = in.readString();
        this.OneSelf = in.readByte() != 0;
        this.BirthDay = in.readString();
        this.IDCard = in.readString();
        this.Weight = in.readDouble();
        this.Address = in.readString();
        this.LicensedScopeIDs = in.createStringArrayList();
        this.MedicalHistory = in.readByte() != 0;
        this.PreInquirTimeRange = in.readString();
        this.PreInquirHospitalID = in.readLong();
        this.PreLicensedScopeIDs = in.createStringArrayList();
        this.DiagnosticInformation = in.readString();
        this.Relationship = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name when rebuilding the object; newArray
     * returns an array filled with nulls.
     */
    public static final Creator<RegisterInquiryReq> CREATOR = new Creator<RegisterInquiryReq>() {
        @Override
        public RegisterInquiryReq createFromParcel(Parcel source) {
            return new RegisterInquiryReq(source);
        }

        @Override
        public RegisterInquiryReq[] newArray(int size) {
            return new RegisterInquiryReq[size];
        }
    };
    //endregion
}

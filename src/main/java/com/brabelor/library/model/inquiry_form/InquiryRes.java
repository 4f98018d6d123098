/*
 * Holds a full inquiry form as returned to the app: patient details, earlier diagnosis and visit
 * data, scope lists, images and creation time. It extends CommonObject and parcels the superclass
 * state first, then its own fields in one fixed order. That order is mirrored field for field by
 * the Parcel constructor, which CREATOR uses to rebuild instances. Nested lists of ImageRemarkReq
 * and DiagnosticInformationInfo are parcelled through those classes' own CREATOR fields, so those
 * types must stay Parcelable.
 */
package com.brabelor.library.model.inquiry_form;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

import java.util.List;

public class InquiryRes extends CommonObject {
    private String Relationship;    //与当前用户关系
    private String IDCard;    //身份证号

    private double Weight;   //体重

    private String Address;       //常住地址

    /**
     * The text form of the scope, kept beside LicensedScopeIDs; the two are set and parcelled
     * independently, so nothing here keeps them in step.
     */
    private String LicensedScope;
    private List<String> LicensedScopeIDs;

    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean MedicalHistory;
    private String PreInquirTimeRange;    //就诊时间段
    private String PreInquirHospital;          //就诊医院
    /**
     * A primitive long, so an unset hospital ID reads as 0 rather than null.
     */
    private long PreInquirHospitalID;

    private String PreLicensedScope;
    private List<String> PreLicensedScopeIDs;

    private String DiagnosticInformation;     //诊断信息


    /**
     * Both diagnostic lists hold DiagnosticInformationInfo entries and are rebuilt with that
     * type's CREATOR.
     */
    private List<DiagnosticInformationInfo> WDiagnosticInformation;
    private List<DiagnosticInformationInfo> CDiagnosticInformation;

    private String PrescriptionValidity;          //处方有效期

    private boolean OneSelf;


    private String BirthDay;

    private String Areas;

    private String AreasName;

    /**
     * Unlike GetInquiryReq, the user numbers here are longs, so a form without them parcels 0.
     */
    private long UserNumber;
    private long DoctorUserNumber;
    private String Name;
    private String Sex;
    private String Age;
    private String Married;
    private List<String> MedicineAllergic;
    private String MobileNumber;
    private String MainSuit;
    /**
     * Elements are ImageRemarkReq; their Url, Remark and OrderNumber travel inside this object's
     * parcel.
     */
    private List<ImageRemarkReq> Images;

    private String CreateTime;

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

    public String getLicensedScope() {
        return LicensedScope;
    }

    public void setLicensedScope(String licensedScope) {
        LicensedScope = licensedScope;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this
     * object's state.
     */
    public List<String> getLicensedScopeIDs() {
        return LicensedScopeIDs;
    }

    /**
     * Keeps the caller's list reference; later edits to that list show up here and in the next
     * writeToParcel.
     */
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

    public String getPreInquirHospital() {
        return PreInquirHospital;
    }

    public void setPreInquirHospital(String preInquirHospital) {
        PreInquirHospital = preInquirHospital;
    }

    public long getPreInquirHospitalID() {
        return PreInquirHospitalID;
    }

    public void setPreInquirHospitalID(long preInquirHospitalID) {
        PreInquirHospitalID = preInquirHospitalID;
    }

    public String getPreLicensedScope() {
        return PreLicensedScope;
    }

    public void setPreLicensedScope(String preLicensedScope) {
        PreLicensedScope = preLicensedScope;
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

    public List<DiagnosticInformationInfo> getWDiagnosticInformation() {
        return WDiagnosticInformation;
    }

    public void setWDiagnosticInformation(List<DiagnosticInformationInfo> WDiagnosticInformation) {
        this.WDiagnosticInformation = WDiagnosticInformation;
    }

    public List<DiagnosticInformationInfo> getCDiagnosticInformation() {
        return CDiagnosticInformation;
    }

    public void setCDiagnosticInformation(List<DiagnosticInformationInfo> CDiagnosticInformation) {
        this.CDiagnosticInformation = CDiagnosticInformation;
    }

    public String getPrescriptionValidity() {
        return PrescriptionValidity;
    }

    public void setPrescriptionValidity(String prescriptionValidity) {
        PrescriptionValidity = prescriptionValidity;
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

    public String getAreasName() {
        return AreasName;
    }

    public void setAreasName(String areasName) {
        AreasName = areasName;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    //region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first so that the Parcel constructor's super(in) consumes exactly
        // those bytes before this class reads its own.
        super.writeToParcel(dest, flags);
        // ID is not declared in this class, so it is the field inherited from CommonObject; it is
        // written here as a long.
        dest.writeLong(this.ID);
        dest.writeLong(this.UserNumber);
        dest.writeLong(this.DoctorUserNumber);
        dest.writeString(this.Name);
        dest.writeString(this.Sex);
        dest.writeString(this.Age);
        dest.writeString(this.Married);
        // String lists go through writeStringList, which also handles a null list;
        // createStringArrayList on the read side returns a new ArrayList.
        dest.writeStringList(this.MedicineAllergic);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.MainSuit);
        dest.writeTypedList(this.Images);
        dest.writeString(this.CreateTime);
        dest.writeString(this.Areas);
        dest.writeString(this.AreasName);
        // The boolean becomes one byte (true to 1, false to 0) because the read side decodes it
        // with readByte() != 0.
        dest.writeByte(this.OneSelf ? (byte) 1 : (byte) 0);
        dest.writeString(this.BirthDay);
        dest.writeString(this.IDCard);
        dest.writeDouble(this.Weight);
        dest.writeString(this.Address);
        dest.writeString(this.LicensedScope);
        dest.writeStringList(this.LicensedScopeIDs);
        dest.writeByte(this.MedicalHistory ? (byte) 1 : (byte) 0);
        dest.writeString(this.PreInquirTimeRange);
        dest.writeString(this.PreInquirHospital);
        dest.writeLong(this.PreInquirHospitalID);
        dest.writeString(this.PreLicensedScope);
        dest.writeStringList(this.PreLicensedScopeIDs);
        dest.writeString(this.DiagnosticInformation);
        // The two diagnostic lists are written W first, then C; the constructor reads them in the
        // same order with DiagnosticInformationInfo.CREATOR.
        dest.writeTypedList(this.WDiagnosticInformation);
        dest.writeTypedList(this.CDiagnosticInformation);
        dest.writeString(this.PrescriptionValidity);
        // Relationship is the last value written; a new field added after it must also be read
        // after Relationship in the constructor.
        dest.writeString(this.Relationship);
    }

    public InquiryRes() {
    }

    protected InquiryRes(Parcel in) {
        // Must run before any read here, because the superclass state sits at the front of the
        // parcel.
        super(in);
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
        // Rebuilds each image through ImageRemarkReq.CREATOR, so the list element type must stay
        // Parcelable with a matching CREATOR.
        this.Images = in.createTypedArrayList(ImageRemarkReq.CREATOR);
        this.CreateTime = in.readString();
        this.Areas = in.readString();
        this.AreasName = in.readString();
        // Any non-zero byte counts as true, matching the 1 or 0 written by writeToParcel.
        this.OneSelf = in.readByte() != 0;
        this.BirthDay = in.readString();
        this.IDCard = in.readString();
        this.Weight = in.readDouble();
        this.Address = in.readString();
        this.LicensedScope = in.readString();
        this.LicensedScopeIDs = in.createStringArrayList();
        this.MedicalHistory = in.readByte() != 0;
        this.PreInquirTimeRange = in.readString();
        this.PreInquirHospital = in.readString();
        this.PreInquirHospitalID = in.readLong();
        this.PreLicensedScope = in.readString();
        this.PreLicensedScopeIDs = in.createStringArrayList();
        this.DiagnosticInformation = in.readString();
        this.WDiagnosticInformation = in.createTypedArrayList(DiagnosticInformationInfo.CREATOR);
        this.CDiagnosticInformation = in.createTypedArrayList(DiagnosticInformationInfo.CREATOR);
        this.PrescriptionValidity = in.readString();
        // Reading stops at Relationship; if fewer reads than writes occur, the leftover bytes stay
        // unread in the parcel.
        this.Relationship = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild parcelled instances;
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<InquiryRes> CREATOR = new Creator<InquiryRes>() {
        @Override
        public InquiryRes createFromParcel(Parcel source) {
            return new InquiryRes(source);
        }

        @Override
        public InquiryRes[] newArray(int size) {
            return new InquiryRes[size];
        }
    };
    //endregion
}

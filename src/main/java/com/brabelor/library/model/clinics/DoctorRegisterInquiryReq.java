/*
 * Gathers inquiry details for a doctor registration: identifiers for the record, the user and the
 * doctor, personal details as strings, a list of medicine allergies, and free-text fields. Every
 * value is parcelled field by field in declaration order, and the Parcel constructor reads them
 * back in that same order. The two lists of calls must therefore stay aligned. BirthDay and Age
 * are kept as plain strings and are never parsed here.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DoctorRegisterInquiryReq implements Parcelable {
    private long ID;
    private long UserNumber;
    private long DoctorUserNumber;
    private String Name;
    private String Sex;
    /**
     * Though deprecated, Age still fills the slot between Sex and Married in the parcel layout.
     * Dropping it from only one side would shift every later field.
     */
    @Deprecated
    private String Age;
    private String Married;
    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show up
     * here.
     */
    private List<String> MedicineAllergic;
    private String MobileNumber;
    private String MainSuit;
    private String BirthDay;
    private String DiagnosticInformation;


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

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public String getDiagnosticInformation() {
        return DiagnosticInformation;
    }

    public void setDiagnosticInformation(String diagnosticInformation) {
        DiagnosticInformation = diagnosticInformation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three longs lead the layout, ID, UserNumber and then DoctorUserNumber, and the reader
        // starts with the same three.
        dest.writeLong(this.ID);
        dest.writeLong(this.UserNumber);
        dest.writeLong(this.DoctorUserNumber);
        dest.writeString(this.Name);
        dest.writeString(this.Sex);
        dest.writeString(this.Age);
        dest.writeString(this.Married);
        // writeStringList records the size first and writes -1 for a null list, so null and empty
        // lists stay distinct after the round trip.
        dest.writeStringList(this.MedicineAllergic);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.MainSuit);
        dest.writeString(this.BirthDay);
        dest.writeString(this.DiagnosticInformation);
    }

    public DoctorRegisterInquiryReq() {
    }

    /**
     * Expects the parcel to be positioned where writeToParcel began writing this object.
     */
    protected DoctorRegisterInquiryReq(Parcel in) {
        this.ID = in.readLong();
        this.UserNumber = in.readLong();
        this.DoctorUserNumber = in.readLong();
        this.Name = in.readString();
        this.Sex = in.readString();
        this.Age = in.readString();
        this.Married = in.readString();
        // createStringArrayList builds a new ArrayList from the parcel, or returns null if a null
        // list was written.
        this.MedicineAllergic = in.createStringArrayList();
        this.MobileNumber = in.readString();
        this.MainSuit = in.readString();
        this.BirthDay = in.readString();
        this.DiagnosticInformation = in.readString();
    }

    public static final Parcelable.Creator<DoctorRegisterInquiryReq> CREATOR = new Parcelable.Creator<DoctorRegisterInquiryReq>() {
        @Override
        public DoctorRegisterInquiryReq createFromParcel(Parcel source) {
            return new DoctorRegisterInquiryReq(source);
        }

        @Override
        public DoctorRegisterInquiryReq[] newArray(int size) {
            return new DoctorRegisterInquiryReq[size];
        }
    };
}

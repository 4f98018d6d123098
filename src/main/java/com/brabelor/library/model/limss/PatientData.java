/*
 * Holds a patient's name, sex, birthdate, mobile number, age and age unit, and parcels them for
 * passing between Android components. writeToParcel and the Parcel constructor, reached via
 * CREATOR, share one field order.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class PatientData implements Parcelable {

    private String TrueName;
    private String Sex;
    private String Birthdate;
    private String MobileNumber;

    /**
     * Age and AgeType are stored side by side, but nothing here derives either from Birthdate or
     * checks them against it. Age defaults to 0 when unset, and the parcel carries that as a real
     * 0.
     */
    private int Age;
    private String AgeType;

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getBirthdate() {
        return Birthdate;
    }

    public void setBirthdate(String birthdate) {
        Birthdate = birthdate;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        Age = age;
    }

    public String getAgeType() {
        return AgeType;
    }

    public void setAgeType(String ageType) {
        AgeType = ageType;
    }

    public PatientData() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TrueName);
        dest.writeString(this.Sex);
        dest.writeString(this.Birthdate);
        dest.writeString(this.MobileNumber);
        // This single int sits between string fields. Reading it at any other position in the
        // constructor would make readInt and the neighbouring readString calls consume the wrong
        // bytes.
        dest.writeInt(this.Age);
        dest.writeString(this.AgeType);
    }

    protected PatientData(Parcel in) {
        this.TrueName = in.readString();
        this.Sex = in.readString();
        this.Birthdate = in.readString();
        this.MobileNumber = in.readString();
        this.Age = in.readInt();
        this.AgeType = in.readString();
    }

    public static final Creator<PatientData> CREATOR = new Creator<PatientData>() {
        @Override
        public PatientData createFromParcel(Parcel source) {
            return new PatientData(source);
        }

        @Override
        public PatientData[] newArray(int size) {
            return new PatientData[size];
        }
    };
}

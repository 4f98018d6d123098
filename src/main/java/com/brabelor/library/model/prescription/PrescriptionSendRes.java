/*
 * Carries the result of sending a prescription (an id, a project code, a mobile number and a
 * verification URL) as a Parcelable, so it can be passed between Android components. writeToParcel
 * writes the four values in declaration order, and the Parcel constructor reads them back in that
 * same order. CREATOR connects the framework to that constructor.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

public class PrescriptionSendRes implements Parcelable {

    private long ID;
    private String ProjectCode;
    private String MobileNumber;
    private String VerifyUrl;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getProjectCode() {
        return ProjectCode;
    }

    public void setProjectCode(String ProjectCode) {
        this.ProjectCode = ProjectCode;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String MobileNumber) {
        this.MobileNumber = MobileNumber;
    }

    public String getVerifyUrl() {
        return VerifyUrl;
    }

    public void setVerifyUrl(String VerifyUrl) {
        this.VerifyUrl = VerifyUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.ProjectCode);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.VerifyUrl);
    }

    public PrescriptionSendRes() {
    }

    /**
     * Mirrors writeToParcel one value at a time: readLong must come before the three readString
     * calls. A null ProjectCode, MobileNumber or VerifyUrl comes back as null.
     */
    protected PrescriptionSendRes(Parcel in) {
        this.ID = in.readLong();
        this.ProjectCode = in.readString();
        this.MobileNumber = in.readString();
        this.VerifyUrl = in.readString();
    }

    public static final Creator<PrescriptionSendRes> CREATOR = new Creator<PrescriptionSendRes>() {
        @Override
        public PrescriptionSendRes createFromParcel(Parcel source) {
            return new PrescriptionSendRes(source);
        }

        @Override
        public PrescriptionSendRes[] newArray(int size) {
            return new PrescriptionSendRes[size];
        }
    };
}

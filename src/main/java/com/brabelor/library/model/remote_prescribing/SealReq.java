/*
 * Holds a drug store name and a doctor name as a request payload, and lets it travel between
 * Android components by writing both strings into a Parcel and rebuilding them in the same order.
 */
package com.brabelor.library.model.remote_prescribing;

import android.os.Parcel;
import android.os.Parcelable;

public class SealReq implements Parcelable {

    private String DrugStoreName;
    private String DoctorName;

    public String getDrugStoreName() {
        return DrugStoreName;
    }

    public void setDrugStoreName(String drugStoreName) {
        DrugStoreName = drugStoreName;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the store name before the doctor name, and the Parcel constructor reads them back in
     * that order, so changing the order on only one side would swap the two values. A null field
     * is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.DrugStoreName);
        dest.writeString(this.DoctorName);
    }

    public SealReq() {
    }

    protected SealReq(Parcel in) {
        this.DrugStoreName = in.readString();
        this.DoctorName = in.readString();
    }

    public static final Parcelable.Creator<SealReq> CREATOR = new Parcelable.Creator<SealReq>() {
        @Override
        public SealReq createFromParcel(Parcel source) {
            return new SealReq(source);
        }

        @Override
        public SealReq[] newArray(int size) {
            return new SealReq[size];
        }
    };
}

/*
 * Wraps a single doctor user number for passing through a Parcel; it is written as one long and
 * read back as one long.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class DoctorUserNumberReq implements Parcelable {

    /**
     * A primitive long, so a request built with the no-argument constructor and never set sends 0;
     * nothing marks the value as unset.
     */
    private long DoctorUserNumber;

    public long getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public void setDoctorUserNumber(long DoctorUserNumber) {
        this.DoctorUserNumber = DoctorUserNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.DoctorUserNumber);
    }

    public DoctorUserNumberReq() {
    }

    protected DoctorUserNumberReq(Parcel in) {
        this.DoctorUserNumber = in.readLong();
    }

    public static final Parcelable.Creator<DoctorUserNumberReq> CREATOR = new Parcelable.Creator<DoctorUserNumberReq>() {
        @Override
        public DoctorUserNumberReq createFromParcel(Parcel source) {
            return new DoctorUserNumberReq(source);
        }

        @Override
        public DoctorUserNumberReq[] newArray(int size) {
            return new DoctorUserNumberReq[size];
        }
    };
}

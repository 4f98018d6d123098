/*
 * A Parcelable with no fields. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a round trip only yields a fresh empty instance.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 医生助手/导师
 */
public class DoctorAide implements Parcelable {

    public DoctorAide() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected DoctorAide(Parcel in) {
    }

    /**
     * newArray returns an array whose slots all start as null.
     */
    public static final Creator<DoctorAide> CREATOR = new Creator<DoctorAide>() {
        @Override
        public DoctorAide createFromParcel(Parcel source) {
            return new DoctorAide(source);
        }

        @Override
        public DoctorAide[] newArray(int size) {
            return new DoctorAide[size];
        }
    };
}

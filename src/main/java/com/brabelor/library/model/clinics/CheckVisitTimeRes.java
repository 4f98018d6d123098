/*
 * Carries a single yes/no answer about a visit time and parcels it as one byte.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckVisitTimeRes implements Parcelable {
    private boolean IsWithIn;

    public boolean isWithIn() {
        return IsWithIn;
    }

    public void setWithIn(boolean withIn) {
        IsWithIn = withIn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as one byte: 1 for true and 0 for false.
        dest.writeByte(this.IsWithIn ? (byte) 1 : (byte) 0);
    }

    public CheckVisitTimeRes() {
    }

    protected CheckVisitTimeRes(Parcel in) {
        // Any nonzero byte reads back as true, so only a written 0 restores false.
        this.IsWithIn = in.readByte() != 0;
    }

    /**
     * Android needs this field under this exact name to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator<CheckVisitTimeRes> CREATOR = new Parcelable.Creator<CheckVisitTimeRes>() {
        @Override
        public CheckVisitTimeRes createFromParcel(Parcel source) {
            return new CheckVisitTimeRes(source);
        }

        @Override
        public CheckVisitTimeRes[] newArray(int size) {
            return new CheckVisitTimeRes[size];
        }
    };
}

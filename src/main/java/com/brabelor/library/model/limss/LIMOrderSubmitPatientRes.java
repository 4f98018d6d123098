/*
 * Wraps one string, PreOrderID, as a Parcelable result. The value has the same name as the
 * PreOrderID field that LIMOrderSubmitReq sends.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class LIMOrderSubmitPatientRes implements Parcelable {
    private String PreOrderID;

    public String getPreOrderID() {
        return PreOrderID;
    }

    public void setPreOrderID(String preOrderID) {
        PreOrderID = preOrderID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The only value written, and the Parcel constructor reads it back as the only value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PreOrderID);
    }

    /**
     * PreOrderID stays null until set.
     */
    public LIMOrderSubmitPatientRes() {
    }

    protected LIMOrderSubmitPatientRes(Parcel in) {
        this.PreOrderID = in.readString();
    }

    public static final Creator<LIMOrderSubmitPatientRes> CREATOR = new Creator<LIMOrderSubmitPatientRes>() {
        @Override
        public LIMOrderSubmitPatientRes createFromParcel(Parcel source) {
            return new LIMOrderSubmitPatientRes(source);
        }

        @Override
        public LIMOrderSubmitPatientRes[] newArray(int size) {
            return new LIMOrderSubmitPatientRes[size];
        }
    };
}

/*
 * Holds one IDCard string and moves it through a Parcel as a single string.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class IDCardReq implements Parcelable {

    /**
     * Kept as a string, so no digit or length check happens here, and leading zeros or letters
     * survive unchanged.
     */
    private String IDCard;

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.IDCard);
    }

    public IDCardReq() {
    }

    protected IDCardReq(Parcel in) {
        // Mirrors writeToParcel with one readString, and a null value is preserved.
        this.IDCard = in.readString();
    }

    public static final Creator<IDCardReq> CREATOR = new Creator<IDCardReq>() {
        @Override
        public IDCardReq createFromParcel(Parcel source) {
            return new IDCardReq(source);
        }

        @Override
        public IDCardReq[] newArray(int size) {
            return new IDCardReq[size];
        }
    };
}

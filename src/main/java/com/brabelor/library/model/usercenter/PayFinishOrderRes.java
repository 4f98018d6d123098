/*
 * Response whose only state is one payment state string, with Parcelable support that writes and
 * reads that single string.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

public class PayFinishOrderRes implements Parcelable {
    /**
     * Kept as plain text with no validation here; a null value is written and read back as null.
     */
    private String PayState;

    public String getPayState() {
        return PayState;
    }

    public void setPayState(String payState) {
        PayState = payState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PayState);
    }

    public PayFinishOrderRes() {
    }

    protected PayFinishOrderRes(Parcel in) {
        this.PayState = in.readString();
    }

    public static final Parcelable.Creator<PayFinishOrderRes> CREATOR = new Parcelable.Creator<PayFinishOrderRes>() {
        @Override
        public PayFinishOrderRes createFromParcel(Parcel source) {
            return new PayFinishOrderRes(source);
        }

        @Override
        public PayFinishOrderRes[] newArray(int size) {
            return new PayFinishOrderRes[size];
        }
    };
}

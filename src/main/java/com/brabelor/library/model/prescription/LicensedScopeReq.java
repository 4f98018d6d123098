/*
 * Wraps a single OrderType string as an Android Parcelable. writeToParcel writes it, and the
 * protected constructor, called through CREATOR, reads it back. A null value survives the round
 * trip as null.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

public class LicensedScopeReq implements Parcelable {

    private String OrderType;

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value in the parcel. Any field added later must be written and read at the same
        // position on both sides.
        dest.writeString(this.OrderType);
    }

    public LicensedScopeReq() {
    }

    protected LicensedScopeReq(Parcel in) {
        this.OrderType = in.readString();
    }

    public static final Parcelable.Creator<LicensedScopeReq> CREATOR = new Parcelable.Creator<LicensedScopeReq>() {
        @Override
        public LicensedScopeReq createFromParcel(Parcel source) {
            return new LicensedScopeReq(source);
        }

        @Override
        public LicensedScopeReq[] newArray(int size) {
            return new LicensedScopeReq[size];
        }
    };
}

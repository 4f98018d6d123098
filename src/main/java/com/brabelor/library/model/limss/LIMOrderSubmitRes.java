/*
 * Carries one order identifier string that Android can pass between components as a Parcel. An
 * instance is built with the no-argument constructor and the setter, or rebuilt by CREATOR through
 * the protected Parcel constructor, which reads back the one string that writeToParcel writes.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class LIMOrderSubmitRes implements Parcelable {
    private String OrderID;

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    /**
     * Android finds this static field by name when it unparcels an instance; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<LIMOrderSubmitRes> CREATOR = new Creator<LIMOrderSubmitRes>() {
        @Override
        public LIMOrderSubmitRes createFromParcel(Parcel in) {
            return new LIMOrderSubmitRes(in);
        }

        @Override
        public LIMOrderSubmitRes[] newArray(int size) {
            return new LIMOrderSubmitRes[size];
        }
    };

    public LIMOrderSubmitRes() {
    }

    protected LIMOrderSubmitRes(Parcel in) {
        OrderID = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OrderID);
    }
}

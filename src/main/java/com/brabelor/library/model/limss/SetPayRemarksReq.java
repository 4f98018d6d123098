/*
 * Pairs an order ID with a remarks string and passes them between Android components as a
 * Parcelable. The two strings are written and read back in the same order, OrderID first, and the
 * protected constructor is reached through CREATOR.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class SetPayRemarksReq implements Parcelable {
    private String OrderID;
    private String Remarks;

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either string may be null. The Parcel records a null marker and readString returns null
        // for it.
        dest.writeString(this.OrderID);
        dest.writeString(this.Remarks);
    }

    public SetPayRemarksReq() {
    }

    /**
     * Reads OrderID before Remarks. Both are strings, so reversing only one side would swap their
     * contents without any error.
     */
    protected SetPayRemarksReq(Parcel in) {
        this.OrderID = in.readString();
        this.Remarks = in.readString();
    }

    public static final Parcelable.Creator<SetPayRemarksReq> CREATOR = new Parcelable.Creator<SetPayRemarksReq>() {
        @Override
        public SetPayRemarksReq createFromParcel(Parcel source) {
            return new SetPayRemarksReq(source);
        }

        @Override
        public SetPayRemarksReq[] newArray(int size) {
            return new SetPayRemarksReq[size];
        }
    };
}

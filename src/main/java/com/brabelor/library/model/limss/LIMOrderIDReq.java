/*
 * Names one order by identifier, together with a role string, as a two-field Parcelable request.
 * Both values are plain strings and may be null.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class LIMOrderIDReq implements Parcelable {
    private String OrderID;

    private String UserRole;

    public String getUserRole() {
        return UserRole;
    }

    public void setUserRole(String userRole) {
        UserRole = userRole;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LIMOrderIDReq() {
    }

    /**
     * OrderID goes first and UserRole second. The Parcel constructor below reads them in that
     * sequence, and the two methods must stay aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.OrderID);
        dest.writeString(this.UserRole);
    }

    protected LIMOrderIDReq(Parcel in) {
        this.OrderID = in.readString();
        this.UserRole = in.readString();
    }

    /**
     * The framework locates this field by name to rebuild instances.
     */
    public static final Creator<LIMOrderIDReq> CREATOR = new Creator<LIMOrderIDReq>() {
        @Override
        public LIMOrderIDReq createFromParcel(Parcel source) {
            return new LIMOrderIDReq(source);
        }

        @Override
        public LIMOrderIDReq[] newArray(int size) {
            return new LIMOrderIDReq[size];
        }
    };
}

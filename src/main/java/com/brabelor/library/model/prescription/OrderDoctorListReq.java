/*
 * Bundles an ID, a doctor user number, an OnLine string, a licensed-scope ID, a KeyWord and an
 * OrderType into an Android Parcelable. writeToParcel alternates longs and strings, and the
 * protected constructor, reached through CREATOR, reads them back in the same sequence.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDoctorListReq implements Parcelable{
    private long ID;
    private long DoctorUserNumber;
    private String OnLine;
    private long LicensedScopeID;
    private String KeyWord;

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    /**
     * OrderType is declared below its accessors yet is parcelled last. A value's place in the
     * parcel is set by writeToParcel and the constructor, not by the order of declarations.
     */
    private String OrderType;

    public String getKeyWord() {
        return KeyWord;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    public long getID() {
        return ID;
    }

    /**
     * The parameter has the same name as the field, so this.ID is needed to assign the field.
     */
    public void setID(long ID) {
        this.ID = ID;
    }

    public long getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public void setDoctorUserNumber(long doctorUserNumber) {
        DoctorUserNumber = doctorUserNumber;
    }

    public String getOnLine() {
        return OnLine;
    }

    public void setOnLine(String onLine) {
        OnLine = onLine;
    }

    public long getLicensedScopeID() {
        return LicensedScopeID;
    }

    public void setLicensedScopeID(long licensedScopeID) {
        LicensedScopeID = licensedScopeID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: long ID, long DoctorUserNumber, string OnLine, long LicensedScopeID, string
        // KeyWord, string OrderType. A new field has to go in at the same spot in both this method
        // and the constructor.
        dest.writeLong(this.ID);
        dest.writeLong(this.DoctorUserNumber);
        dest.writeString(this.OnLine);
        dest.writeLong(this.LicensedScopeID);
        dest.writeString(this.KeyWord);
        dest.writeString(this.OrderType);
    }

    public OrderDoctorListReq() {
    }

    /**
     * Must follow writeToParcel step for step. Reading a long where a string was written would
     * misalign every value after it.
     */
    protected OrderDoctorListReq(Parcel in) {
        this.ID = in.readLong();
        this.DoctorUserNumber = in.readLong();
        this.OnLine = in.readString();
        this.LicensedScopeID = in.readLong();
        this.KeyWord = in.readString();
        this.OrderType = in.readString();
    }

    public static final Parcelable.Creator<OrderDoctorListReq> CREATOR = new Parcelable.Creator<OrderDoctorListReq>() {
        @Override
        public OrderDoctorListReq createFromParcel(Parcel source) {
            return new OrderDoctorListReq(source);
        }

        @Override
        public OrderDoctorListReq[] newArray(int size) {
            return new OrderDoctorListReq[size];
        }
    };
}

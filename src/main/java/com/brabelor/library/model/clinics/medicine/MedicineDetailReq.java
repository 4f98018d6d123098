/*
 * Carries two long identifiers, ID and BuyID, and parcels them as two longs in that order. The
 * one-argument constructor sets only ID, leaving BuyID at 0 until setBuyID is called.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicineDetailReq implements Parcelable {
    private long ID;
    private long BuyID;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public long getBuyID() {
        return BuyID;
    }

    public void setBuyID(long buyID) {
        BuyID = buyID;
    }

    public MedicineDetailReq(long id) {
        this.ID = id;
    }

    /**
     * Leaves both IDs at 0. Callers set them through the setters.
     */
    public MedicineDetailReq() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ID is written first and BuyID second. The Parcel constructor reads them back in the same
        // order, 16 bytes in total.
        dest.writeLong(this.ID);
        dest.writeLong(this.BuyID);
    }

    protected MedicineDetailReq(Parcel in) {
        this.ID = in.readLong();
        this.BuyID = in.readLong();
    }

    /**
     * Android looks up this public static final CREATOR field to rebuild requests through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<MedicineDetailReq> CREATOR = new Parcelable.Creator<MedicineDetailReq>() {
        @Override
        public MedicineDetailReq createFromParcel(Parcel source) {
            return new MedicineDetailReq(source);
        }

        @Override
        public MedicineDetailReq[] newArray(int size) {
            return new MedicineDetailReq[size];
        }
    };
}

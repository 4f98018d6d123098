/*
 * Holds two integer counts and a settlement object as a Parcelable result. The counts are
 * primitives, so they are never null and start at 0 on a fresh instance. Settlement is an object
 * reference and can be null.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class LIMOrderStaticRes implements Parcelable {
    private int DoctorCount;

    private int OrderCount;

    private SettlementData Settlement;

    public int getDoctorCount() {
        return DoctorCount;
    }

    public void setDoctorCount(int doctorCount) {
        DoctorCount = doctorCount;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    public SettlementData getSettlement() {
        return Settlement;
    }

    public void setSettlement(SettlementData settlement) {
        Settlement = settlement;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeInt stores each count directly. The settlement follows as a nullable Parcelable, and
     * the reads below take the two ints first and then the object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.DoctorCount);
        dest.writeInt(this.OrderCount);
        dest.writeParcelable(this.Settlement, flags);
    }

    /**
     * A new instance reports 0 for both counts and a null Settlement until the setters run.
     */
    public LIMOrderStaticRes() {
    }

    protected LIMOrderStaticRes(Parcel in) {
        this.DoctorCount = in.readInt();
        this.OrderCount = in.readInt();
        // A Settlement written as null is read back as null.
        this.Settlement = in.readParcelable(SettlementData.class.getClassLoader());
    }

    public static final Creator<LIMOrderStaticRes> CREATOR = new Creator<LIMOrderStaticRes>() {
        @Override
        public LIMOrderStaticRes createFromParcel(Parcel source) {
            return new LIMOrderStaticRes(source);
        }

        @Override
        public LIMOrderStaticRes[] newArray(int size) {
            return new LIMOrderStaticRes[size];
        }
    };
}

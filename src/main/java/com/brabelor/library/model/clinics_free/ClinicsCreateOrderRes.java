/*
 * Result of placing a consultation order: the new order ID and its price, read through getters and
 * parceled as a long followed by a double.
 */
package com.brabelor.library.model.clinics_free;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 咨询服务下单结果
 */
public class ClinicsCreateOrderRes implements Parcelable {

    private long OrderID;
    /**
     * Price is a double, so amounts such as 0.1 are kept in binary floating point and are not
     * exact decimals.
     */
    private double Price;

    public ClinicsCreateOrderRes() {
    }

    public long getOrderID() {
        return OrderID;
    }

    public double getPrice() {
        return Price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.OrderID);
        dest.writeDouble(this.Price);
    }

    protected ClinicsCreateOrderRes(Parcel in) {
        // The reading order matches writeToParcel: the long first, then the double.
        this.OrderID = in.readLong();
        this.Price = in.readDouble();
    }

    public static final Creator<ClinicsCreateOrderRes> CREATOR = new Creator<ClinicsCreateOrderRes>() {
        @Override
        public ClinicsCreateOrderRes createFromParcel(Parcel source) {
            return new ClinicsCreateOrderRes(source);
        }

        @Override
        public ClinicsCreateOrderRes[] newArray(int size) {
            return new ClinicsCreateOrderRes[size];
        }
    };
}

/*
 * Holds a payment's method, amount paid and state, and carries them across Android Parcels.
 * writeToParcel writes the fields in one fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付dto
 */
public class PayDataInfo implements Parcelable {

    /**
     * 支付方式
     */
    private String PayType;
    /**
     * 实付款
     */
    private double PayFee;

    /**
     * 支付状态
     */
    private String PayState;

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public double getPayFee() {
        return PayFee;
    }

    public void setPayFee(double payFee) {
        PayFee = payFee;
    }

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
        // The fee is written first, which differs from the declaration order. The Parcel
        // constructor must read the double, then the state, then the type, or each value lands in
        // the wrong field.
        dest.writeDouble(this.PayFee);
        dest.writeString(this.PayState);
        dest.writeString(this.PayType);
    }

    public PayDataInfo() {
    }

    protected PayDataInfo(Parcel in) {
        this.PayFee = in.readDouble();
        this.PayState = in.readString();
        this.PayType = in.readString();
    }

    /**
     * Android's Parcel machinery finds this static CREATOR field by name to rebuild instances, and
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<PayDataInfo> CREATOR = new Parcelable.Creator<PayDataInfo>() {
        @Override
        public PayDataInfo createFromParcel(Parcel source) {
            return new PayDataInfo(source);
        }

        @Override
        public PayDataInfo[] newArray(int size) {
            return new PayDataInfo[size];
        }
    };
}

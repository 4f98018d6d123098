/*
 * Holds one prescription's payment state and its money totals, and ships them as an Android
 * Parcelable. writeToParcel sends the state string, four doubles and the paid amount as text. The
 * protected constructor, reached through CREATOR, reads the same six values back in that order.
 * Nothing here computes or checks the totals; each one is stored exactly as set.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class SettlementData implements Parcelable{
    /**
     * @apiSuccess {String} PayState 支付状态。已支付 Paid,未支付 NoPaid,欠款 Arrears
     */
    private String PayState;
    /**
     * @apiSuccess {double} RetailPriceAllMoney 整张处方零售价金额
     */
    private double RetailPriceAllMoney;

    /**
     * @apiSuccess {double} PriceAllMoney 整张处方协议价金额
     */
    private double PriceAllMoney;

    /**
     * @apiSuccess {double} SettlementAllMoney 整张处方结算价金额
     */
    private double SettlementAllMoney;

    /**
     * @apiSuccess {double} NeedPayMoney 整张处方需付金额，如果结算后还存在金额，赊账
     */
    private double NeedPayMoney;

    /**
     * @apiSuccess {String} PaidMoney 已付款多少钱
     */
    private String PaidMoney;

    /**
     * PayState is a free string. The field comment names Paid, NoPaid and Arrears, but nothing
     * here limits it to those values.
     */
    public String getPayState() {
        return PayState;
    }

    public void setPayState(String payState) {
        PayState = payState;
    }

    public double getRetailPriceAllMoney() {
        return RetailPriceAllMoney;
    }

    public void setRetailPriceAllMoney(double retailPriceAllMoney) {
        RetailPriceAllMoney = retailPriceAllMoney;
    }

    public double getPriceAllMoney() {
        return PriceAllMoney;
    }

    public void setPriceAllMoney(double priceAllMoney) {
        PriceAllMoney = priceAllMoney;
    }

    public double getSettlementAllMoney() {
        return SettlementAllMoney;
    }

    public void setSettlementAllMoney(double settlementAllMoney) {
        SettlementAllMoney = settlementAllMoney;
    }

    public double getNeedPayMoney() {
        return NeedPayMoney;
    }

    public void setNeedPayMoney(double needPayMoney) {
        NeedPayMoney = needPayMoney;
    }

    /**
     * PaidMoney is held as text, unlike the double amounts. It therefore travels through
     * writeString and readString rather than writeDouble.
     */
    public String getPaidMoney() {
        return PaidMoney;
    }

    public void setPaidMoney(String paidMoney) {
        PaidMoney = paidMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four doubles in the middle can't be told apart in the parcel. If two were swapped
        // here but not in the constructor, a RetailPriceAllMoney of 120.0 would load as
        // PriceAllMoney without any error.
        dest.writeString(this.PayState);
        dest.writeDouble(this.RetailPriceAllMoney);
        dest.writeDouble(this.PriceAllMoney);
        dest.writeDouble(this.SettlementAllMoney);
        dest.writeDouble(this.NeedPayMoney);
        dest.writeString(this.PaidMoney);
    }

    public SettlementData() {
    }

    /**
     * Reads the string, the four doubles and the final string in exactly the order writeToParcel
     * wrote them.
     */
    protected SettlementData(Parcel in) {
        this.PayState = in.readString();
        this.RetailPriceAllMoney = in.readDouble();
        this.PriceAllMoney = in.readDouble();
        this.SettlementAllMoney = in.readDouble();
        this.NeedPayMoney = in.readDouble();
        this.PaidMoney = in.readString();
    }

    /**
     * Android uses this field to recreate SettlementData from a parcel and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<SettlementData> CREATOR = new Parcelable.Creator<SettlementData>() {
        @Override
        public SettlementData createFromParcel(Parcel source) {
            return new SettlementData(source);
        }

        @Override
        public SettlementData[] newArray(int size) {
            return new SettlementData[size];
        }
    };
}

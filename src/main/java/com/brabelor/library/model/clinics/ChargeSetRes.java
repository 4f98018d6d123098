/*
 * Holds a day count paired with a money amount and carries the pair across Android Parcel
 * boundaries. writeToParcel and the Parcel constructor both handle day first and money second, and
 * must keep that order.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

public class ChargeSetRes implements Parcelable {
    private int day;
    private double money;

    /**
     * Money arrives as an int and is widened to double, so new ChargeSetRes(7, 30) stores 30.0; a
     * fractional amount can only be set through setMoney.
     */
    public ChargeSetRes(int day, int money) {
        this.money = money;
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.day);
        dest.writeDouble(this.money);
    }

    public ChargeSetRes() {
    }

    protected ChargeSetRes(Parcel in) {
        this.day = in.readInt();
        this.money = in.readDouble();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ChargeSetRes> CREATOR = new Parcelable.Creator<ChargeSetRes>() {
        @Override
        public ChargeSetRes createFromParcel(Parcel source) {
            return new ChargeSetRes(source);
        }

        @Override
        public ChargeSetRes[] newArray(int size) {
            return new ChargeSetRes[size];
        }
    };
}

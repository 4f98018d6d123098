/*
 * Parcelable pair of strings, action and data, with getters and setters. They are written and read
 * in the order action then data, and CREATOR calls the Parcel constructor. MallOrderRes carries
 * one of these nested through writeParcelable, so its layout is embedded inside that object's
 * Parcel.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPostDataInfo implements Parcelable {

    private String action;
    private String data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeString(this.data);
    }

    public OrderPostDataInfo() {
    }

    protected OrderPostDataInfo(Parcel in) {
        this.action = in.readString();
        this.data = in.readString();
    }

    public static final Parcelable.Creator<OrderPostDataInfo> CREATOR = new Parcelable.Creator<OrderPostDataInfo>() {
        @Override
        public OrderPostDataInfo createFromParcel(Parcel source) {
            return new OrderPostDataInfo(source);
        }

        @Override
        public OrderPostDataInfo[] newArray(int size) {
            return new OrderPostDataInfo[size];
        }
    };
}

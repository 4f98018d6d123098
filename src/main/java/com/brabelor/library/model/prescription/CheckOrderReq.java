/*
 * Holds one DrugStoreOrderID string, set through its setter and sent through a Parcel as a single
 * string.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 检查药店订单
 */
public class CheckOrderReq implements Parcelable {

    /**
     * There is no getter, so within this class only writeToParcel reads the value. A null ID is
     * written and read back as null.
     */
    private String DrugStoreOrderID;

    public CheckOrderReq() {
    }

    public void setDrugStoreOrderID(String drugStoreOrderID) {
        this.DrugStoreOrderID = drugStoreOrderID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.DrugStoreOrderID);
    }

    protected CheckOrderReq(Parcel in) {
        this.DrugStoreOrderID = in.readString();
    }

    public static final Creator<CheckOrderReq> CREATOR = new Creator<CheckOrderReq>() {
        @Override
        public CheckOrderReq createFromParcel(Parcel source) {
            return new CheckOrderReq(source);
        }

        @Override
        public CheckOrderReq[] newArray(int size) {
            return new CheckOrderReq[size];
        }
    };
}

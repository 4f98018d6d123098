/*
 * Parcelable wrapper around a single list of BuyData, with a getter and setter. The list is
 * written with writeTypedList and rebuilt with createTypedArrayList using BuyData.CREATOR.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderSubmitAfterRes implements Parcelable {
    private List<BuyData> medicinelist;

    public List<BuyData> getMedicinelist() {
        return medicinelist;
    }

    public void setMedicinelist(List<BuyData> medicinelist) {
        this.medicinelist = medicinelist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Elements are written without their class names, so the reader assumes BuyData for every
        // one. An empty list reads back empty, and a null list reads back as null.
        dest.writeTypedList(this.medicinelist);
    }

    public OrderSubmitAfterRes() {
    }

    protected OrderSubmitAfterRes(Parcel in) {
        this.medicinelist = in.createTypedArrayList(BuyData.CREATOR);
    }

    public static final Parcelable.Creator<OrderSubmitAfterRes> CREATOR = new Parcelable.Creator<OrderSubmitAfterRes>() {
        @Override
        public OrderSubmitAfterRes createFromParcel(Parcel source) {
            return new OrderSubmitAfterRes(source);
        }

        @Override
        public OrderSubmitAfterRes[] newArray(int size) {
            return new OrderSubmitAfterRes[size];
        }
    };
}

/*
 * A placeholder Parcelable with no fields. Its write and read bodies are both empty, so an
 * unparcelled copy carries nothing beyond its type.
 */
package com.brabelor.library.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购买病例下单结果
 */
public class OrderPayInfo implements Parcelable {

    public OrderPayInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, so the matching constructor must read nothing to keep any enclosing
     * parcel aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected OrderPayInfo(Parcel in) {
    }

    public static final Creator<OrderPayInfo> CREATOR = new Creator<OrderPayInfo>() {
        @Override
        public OrderPayInfo createFromParcel(Parcel source) {
            return new OrderPayInfo(source);
        }

        @Override
        public OrderPayInfo[] newArray(int size) {
            return new OrderPayInfo[size];
        }
    };
}

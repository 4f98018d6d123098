/*
 * Carries no data: the class has no fields, writeToParcel writes nothing and the Parcel
 * constructor reads nothing.
 */
package com.brabelor.library.model.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 药店列表
 */
public class DrugStoreRes implements Parcelable {

    public DrugStoreRes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected DrugStoreRes(Parcel in) {
    }

    /**
     * Creating from a Parcel always gives a new empty instance, because the constructor it calls
     * ignores the stream.
     */
    public static final Creator<DrugStoreRes> CREATOR = new Creator<DrugStoreRes>() {
        @Override
        public DrugStoreRes createFromParcel(Parcel source) {
            return new DrugStoreRes(source);
        }

        @Override
        public DrugStoreRes[] newArray(int size) {
            return new DrugStoreRes[size];
        }
    };
}

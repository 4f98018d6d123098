/*
 * Declares no fields, so its Parcelable methods move no data: writeToParcel is empty and the
 * Parcel constructor consumes nothing from the stream.
 */
package com.brabelor.library.model.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 药店推荐药品设置
 */
public class DrugStoreConfigForDrugsRes implements Parcelable {

    public DrugStoreConfigForDrugsRes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Reads nothing, which keeps any data written after this object in the same Parcel aligned for
     * the next reader.
     */
    protected DrugStoreConfigForDrugsRes(Parcel in) {
    }

    public static final Creator<DrugStoreConfigForDrugsRes> CREATOR = new Creator<DrugStoreConfigForDrugsRes>() {
        @Override
        public DrugStoreConfigForDrugsRes createFromParcel(Parcel source) {
            return new DrugStoreConfigForDrugsRes(source);
        }

        @Override
        public DrugStoreConfigForDrugsRes[] newArray(int size) {
            return new DrugStoreConfigForDrugsRes[size];
        }
    };
}

/*
 * Implements Parcelable with no fields, so writing and reading leave the Parcel untouched and
 * unparcelling just creates a new empty instance.
 */
package com.brabelor.library.model.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 药店设置
 */
public class DrugStoreConfigRes implements Parcelable {

    public DrugStoreConfigRes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected DrugStoreConfigRes(Parcel in) {
    }

    /**
     * Must be public, static and named exactly CREATOR for Android to rebuild this type from a
     * Parcel.
     */
    public static final Creator<DrugStoreConfigRes> CREATOR = new Creator<DrugStoreConfigRes>() {
        @Override
        public DrugStoreConfigRes createFromParcel(Parcel source) {
            return new DrugStoreConfigRes(source);
        }

        @Override
        public DrugStoreConfigRes[] newArray(int size) {
            return new DrugStoreConfigRes[size];
        }
    };
}

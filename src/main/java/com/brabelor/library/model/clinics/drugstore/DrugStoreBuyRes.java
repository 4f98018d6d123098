/*
 * Holds one read-only URL string, written to and read from a Parcel as one string.
 */
package com.brabelor.library.model.clinics.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 续购结果（购药页面地址）
 */
public class DrugStoreBuyRes implements Parcelable {

    private String URL;

    public DrugStoreBuyRes() {
    }

    /**
     * Returns the value as stored. It is null on an instance built with the no-arg constructor,
     * since nothing in this class assigns it.
     */
    public String getURL() {
        return URL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One string out, matched by one readString in the constructor. A null URL is preserved.
        dest.writeString(this.URL);
    }

    protected DrugStoreBuyRes(Parcel in) {
        this.URL = in.readString();
    }

    public static final Creator<DrugStoreBuyRes> CREATOR = new Creator<DrugStoreBuyRes>() {
        @Override
        public DrugStoreBuyRes createFromParcel(Parcel source) {
            return new DrugStoreBuyRes(source);
        }

        @Override
        public DrugStoreBuyRes[] newArray(int size) {
            return new DrugStoreBuyRes[size];
        }
    };
}

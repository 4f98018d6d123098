/*
 * Holds one read-only URL string, parcelled as a single string.
 */
package com.brabelor.library.model.clinics.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 药店购药结果（购药页面地址）
 */
public class BuyMedicineParam implements Parcelable {

    private String URL;

    public BuyMedicineParam() {
    }

    /**
     * Returned as stored, with no format check. It stays null on an instance made with the no-arg
     * constructor.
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
        // The constructor reads exactly this one string back, and a null survives the round trip.
        dest.writeString(this.URL);
    }

    protected BuyMedicineParam(Parcel in) {
        this.URL = in.readString();
    }

    public static final Creator<BuyMedicineParam> CREATOR = new Creator<BuyMedicineParam>() {
        @Override
        public BuyMedicineParam createFromParcel(Parcel source) {
            return new BuyMedicineParam(source);
        }

        @Override
        public BuyMedicineParam[] newArray(int size) {
            return new BuyMedicineParam[size];
        }
    };
}

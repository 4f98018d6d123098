/*
 * Result object with no fields of its own, parceled only through CommonObject's writeToParcel and
 * Parcel constructor.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

/**
 * 药品备货结果
 */
public class StockUpRes extends CommonObject {

    public StockUpRes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be written after this call and read after super(in) to keep
        // both sides aligned.
        super.writeToParcel(dest, flags);
    }

    protected StockUpRes(Parcel in) {
        super(in);
    }

    public static final Creator<StockUpRes> CREATOR = new Creator<StockUpRes>() {
        @Override
        public StockUpRes createFromParcel(Parcel source) {
            return new StockUpRes(source);
        }

        @Override
        public StockUpRes[] newArray(int size) {
            return new StockUpRes[size];
        }
    };
}

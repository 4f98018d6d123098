/*
 * Request carrying a single update timestamp, set through setUpdateTime and parceled as one long.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 药品名称库更新请求
 */
public class MedicineNameReq implements Parcelable {

    /**
     * UpdateTime defaults to 0 when never set, and it is passed through unchanged.
     */
    private long UpdateTime;

    public MedicineNameReq() {
    }

    public void setUpdateTime(long updateTime) {
        this.UpdateTime = updateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads back exactly one long, so adding a field needs matching changes in
        // both methods.
        dest.writeLong(this.UpdateTime);
    }

    protected MedicineNameReq(Parcel in) {
        this.UpdateTime = in.readLong();
    }

    public static final Creator<MedicineNameReq> CREATOR = new Creator<MedicineNameReq>() {
        @Override
        public MedicineNameReq createFromParcel(Parcel source) {
            return new MedicineNameReq(source);
        }

        @Override
        public MedicineNameReq[] newArray(int size) {
            return new MedicineNameReq[size];
        }
    };
}

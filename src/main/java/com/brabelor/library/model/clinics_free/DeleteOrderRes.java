/*
 * Delete result with one boolean flag, read through isCanNotDelete and parceled as a single byte.
 */
package com.brabelor.library.model.clinics_free;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 删除诊单结果
 */
public class DeleteOrderRes implements Parcelable {

    private boolean CanNotDelete; //有不可删除的诊单

    public DeleteOrderRes() {
    }

    /**
     * The flag is false by default, so an instance built with the public constructor returns false
     * here.
     */
    public boolean isCanNotDelete() {
        return CanNotDelete;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // True is written as 1 and false as 0; the constructor reads any nonzero byte as true.
        dest.writeByte(this.CanNotDelete ? (byte) 1 : (byte) 0);
    }

    protected DeleteOrderRes(Parcel in) {
        this.CanNotDelete = in.readByte() != 0;
    }

    public static final Creator<DeleteOrderRes> CREATOR = new Creator<DeleteOrderRes>() {
        @Override
        public DeleteOrderRes createFromParcel(Parcel source) {
            return new DeleteOrderRes(source);
        }

        @Override
        public DeleteOrderRes[] newArray(int size) {
            return new DeleteOrderRes[size];
        }
    };
}

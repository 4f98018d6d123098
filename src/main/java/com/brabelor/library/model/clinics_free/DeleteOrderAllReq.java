/*
 * Request holding only an order state, set through setOrderState and parceled as a single string.
 */
package com.brabelor.library.model.clinics_free;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 清空某一状态的诊单
 */
public class DeleteOrderAllReq implements Parcelable {

    /**
     * A null OrderState, the default when the setter is never called, is written as a null string
     * and read back as null.
     */
    private String OrderState;

    public DeleteOrderAllReq() {
    }

    public void setOrderState(String orderState) {
        this.OrderState = orderState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads exactly one string, so any added field must be appended on both
        // sides in the same order.
        dest.writeString(this.OrderState);
    }

    protected DeleteOrderAllReq(Parcel in) {
        this.OrderState = in.readString();
    }

    public static final Creator<DeleteOrderAllReq> CREATOR = new Creator<DeleteOrderAllReq>() {
        @Override
        public DeleteOrderAllReq createFromParcel(Parcel source) {
            return new DeleteOrderAllReq(source);
        }

        @Override
        public DeleteOrderAllReq[] newArray(int size) {
            return new DeleteOrderAllReq[size];
        }
    };
}

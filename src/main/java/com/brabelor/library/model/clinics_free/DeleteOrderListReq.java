/*
 * Request carrying a list of order IDs and an order state, set through setters and parceled as a
 * list followed by a string.
 */
package com.brabelor.library.model.clinics_free;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除多条诊单
 */
public class DeleteOrderListReq implements Parcelable {

    private List<Long> IDs;
    private String OrderState;

    public DeleteOrderListReq() {
    }

    /**
     * The caller's list is stored by reference, so changes made to it after this call are still
     * written when the object is parceled.
     */
    public void setIDs(List<Long> IDs) {
        this.IDs = IDs;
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
        dest.writeList(this.IDs);
        dest.writeString(this.OrderState);
    }

    protected DeleteOrderListReq(Parcel in) {
        // IDs is assigned a new ArrayList before readList fills it, so it is non-null after
        // unparceling. The list must be read before OrderState because it was written first.
        this.IDs = new ArrayList<Long>();
        in.readList(this.IDs, Long.class.getClassLoader());
        this.OrderState = in.readString();
    }

    public static final Creator<DeleteOrderListReq> CREATOR = new Creator<DeleteOrderListReq>() {
        @Override
        public DeleteOrderListReq createFromParcel(Parcel source) {
            return new DeleteOrderListReq(source);
        }

        @Override
        public DeleteOrderListReq[] newArray(int size) {
            return new DeleteOrderListReq[size];
        }
    };
}

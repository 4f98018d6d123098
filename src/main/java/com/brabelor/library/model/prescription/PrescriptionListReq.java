/*
 * Request body for a page of prescription orders, filtered by a begin date, an end date and an
 * order status. All three filters are kept as strings and set through setters before sending. It
 * is Parcelable, and the four fields travel in a fixed order: pager, begin date, end date, status.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.DataPager;

/**
 * 处方订单列表请求
 */
public class PrescriptionListReq implements Parcelable {

    private DataPager Pager;
    private String BeginDate;
    private String EndDate;
    private String OrderStatus;

    public PrescriptionListReq() {
    }

    public void setPager(DataPager pager) {
        this.Pager = pager;
    }

    public void setBeginDate(String beginDate) {
        this.BeginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }

    public void setOrderStatus(String orderStatus) {
        this.OrderStatus = orderStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, and the Parcel constructor below reads the same four
        // values in the same sequence; swapping two string writes would not fail, it would quietly
        // swap the dates.
        dest.writeParcelable(this.Pager, flags);
        dest.writeString(this.BeginDate);
        dest.writeString(this.EndDate);
        dest.writeString(this.OrderStatus);
    }

    protected PrescriptionListReq(Parcel in) {
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        this.BeginDate = in.readString();
        this.EndDate = in.readString();
        this.OrderStatus = in.readString();
    }

    public static final Creator<PrescriptionListReq> CREATOR = new Creator<PrescriptionListReq>() {
        @Override
        public PrescriptionListReq createFromParcel(Parcel source) {
            return new PrescriptionListReq(source);
        }

        @Override
        public PrescriptionListReq[] newArray(int size) {
            return new PrescriptionListReq[size];
        }
    };
}

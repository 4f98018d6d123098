/*
 * Holds the query for a paged prescription list: a DataPager plus a keyword, type and status
 * filters and a begin and end date, all five kept as strings. writeToParcel writes the pager first
 * and then the five strings, and the Parcel constructor reads them back in that order.
 */
package com.brabelor.library.model.remote_prescribing;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.DataPager;

public class RemotePrescribingListReq implements Parcelable {
    /*
     *分页
     * */
    private DataPager Pager;
    /*
     *查询关键字：患者姓名，手机号，医生姓名，处方号
     * */
    private String ID;
    /*
     *处方类型
     * */
    private String OrderType;
    /*
     *处方状态
     * */
    private String OrderStatus;
    /*
     *查询开始时间
     * */
    private String BeginDate;
    /*
     *查询结束时间
     * */
    private String EndDate;

    public DataPager getPager() {
        return Pager;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    /**
     * Dates are plain strings, so nothing here checks their format or that the begin date comes
     * before the end date.
     */
    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public RemotePrescribingListReq() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is pager, keyword, type, status, begin date, end date; the constructor must read in
     * this exact order, or the filters end up in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores DataPager's class name with its contents; a pager that was never
        // set is written as null and read back as null.
        dest.writeParcelable(this.Pager, flags);
        dest.writeString(this.ID);
        dest.writeString(this.OrderType);
        dest.writeString(this.OrderStatus);
        dest.writeString(this.BeginDate);
        dest.writeString(this.EndDate);
    }

    protected RemotePrescribingListReq(Parcel in) {
        // DataPager's class loader resolves the class name written by writeParcelable.
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        this.ID = in.readString();
        this.OrderType = in.readString();
        this.OrderStatus = in.readString();
        this.BeginDate = in.readString();
        this.EndDate = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this field.
     */
    public static final Creator<RemotePrescribingListReq> CREATOR = new Creator<RemotePrescribingListReq>() {
        @Override
        public RemotePrescribingListReq createFromParcel(Parcel source) {
            return new RemotePrescribingListReq(source);
        }

        @Override
        public RemotePrescribingListReq[] newArray(int size) {
            return new RemotePrescribingListReq[size];
        }
    };
}

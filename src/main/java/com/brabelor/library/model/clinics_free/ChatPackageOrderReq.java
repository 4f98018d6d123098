/*
 * Request for a page of consultation orders, built through setters with a pager, an order state
 * and a search keyword, and carried as a Parcelable. The pager is written with writeParcelable and
 * read with DataPager's class loader. The two strings then follow in the same order on both sides.
 */
package com.brabelor.library.model.clinics_free;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.DataPager;

/**
 * 咨询诊单列表请求
 */
public class ChatPackageOrderReq implements Parcelable {

    private DataPager Pager;
    private String OrderState;
    private String Keyword;

    public ChatPackageOrderReq() {
    }

    public void setPager(DataPager pager) {
        this.Pager = pager;
    }

    public void setOrderState(String orderState) {
        this.OrderState = orderState;
    }

    public void setKeyword(String keyword) {
        this.Keyword = keyword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the pager's class name, or a null marker when Pager is unset, so
        // readParcelable gives back null in that case.
        dest.writeParcelable(this.Pager, flags);
        dest.writeString(this.OrderState);
        dest.writeString(this.Keyword);
    }

    protected ChatPackageOrderReq(Parcel in) {
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        this.OrderState = in.readString();
        this.Keyword = in.readString();
    }

    public static final Creator<ChatPackageOrderReq> CREATOR = new Creator<ChatPackageOrderReq>() {
        @Override
        public ChatPackageOrderReq createFromParcel(Parcel source) {
            return new ChatPackageOrderReq(source);
        }

        @Override
        public ChatPackageOrderReq[] newArray(int size) {
            return new ChatPackageOrderReq[size];
        }
    };
}

/*
 * Request parameters for fetching one report's detail: a user number, an order id and an ID card
 * number, all held as strings. Parcel support lets the request be handed between components.
 */
package com.brabelor.library.model.report;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 检验详情请求
 */
public class LIMReportDetailReq implements Parcelable {
    /**
     * Declared first but parcelled last, since declaration order has no effect on the parcel
     * layout.
     */
    private String UserNumber;
    private String OrderID;
    private String IDCard;

    public String getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(String userNumber) {
        UserNumber = userNumber;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        this.OrderID = orderID;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public LIMReportDetailReq() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is order id, ID card, then user number. The constructor below must read
        // in this same order, or the three strings end up swapped.
        dest.writeString(this.OrderID);
        dest.writeString(this.IDCard);
        dest.writeString(this.UserNumber);
    }

    protected LIMReportDetailReq(Parcel in) {
        this.OrderID = in.readString();
        this.IDCard = in.readString();
        this.UserNumber = in.readString();
    }

    public static final Creator<LIMReportDetailReq> CREATOR = new Creator<LIMReportDetailReq>() {
        @Override
        public LIMReportDetailReq createFromParcel(Parcel source) {
            return new LIMReportDetailReq(source);
        }

        @Override
        public LIMReportDetailReq[] newArray(int size) {
            return new LIMReportDetailReq[size];
        }
    };
}

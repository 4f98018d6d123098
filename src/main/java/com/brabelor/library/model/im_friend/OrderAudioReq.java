/*
 * Request body tying an order, identified by OrderType and OrderID, to the string in ConfrID.
 * Setters fill it. writeToParcel writes the two strings and the long in declaration order, and the
 * protected Parcel constructor, reached via CREATOR, reads them back in that same order.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderAudioReq implements Parcelable {

    private String OrderType;
    private long OrderID;
    private String ConfrID;

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public long getOrderID() {
        return OrderID;
    }

    public void setOrderID(long orderID) {
        OrderID = orderID;
    }

    public String getConfrID() {
        return ConfrID;
    }

    public void setConfrID(String confrID) {
        ConfrID = confrID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match OrderAudioReq(Parcel). Null strings survive the round trip as null.
        dest.writeString(this.OrderType);
        dest.writeLong(this.OrderID);
        dest.writeString(this.ConfrID);
    }

    public OrderAudioReq() {
    }

    protected OrderAudioReq(Parcel in) {
        this.OrderType = in.readString();
        this.OrderID = in.readLong();
        this.ConfrID = in.readString();
    }

    /**
     * Found by name when unparcelling. Each call builds a fresh object from the next three values
     * in the parcel.
     */
    public static final Creator<OrderAudioReq> CREATOR = new Creator<OrderAudioReq>() {
        @Override
        public OrderAudioReq createFromParcel(Parcel source) {
            return new OrderAudioReq(source);
        }

        @Override
        public OrderAudioReq[] newArray(int size) {
            return new OrderAudioReq[size];
        }
    };
}

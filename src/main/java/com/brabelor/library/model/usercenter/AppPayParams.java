/*
 * Bundles the data for an in-app payment (price, order ID, object ID and an OrderPayType) and
 * makes it Parcelable. Callers pick one of two constructors: one for an order with a price, and
 * one that only names an object and leaves order ID and price at 0. The pay type is parcelled as
 * its enum ordinal, so the writer and reader both depend on OrderPayType keeping its constant
 * order.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.enums.OrderPayType;

public class AppPayParams implements Parcelable {
    private double price;
    private long orderID;
    private OrderPayType payType;
    private long objectID;
    public AppPayParams(OrderPayType payType, long orderID,double price) {
        this.payType = payType;
        this.orderID = orderID;
        this.price = price;
    }

    /**
     * Chains to the three-argument constructor with orderID 0 and price 0, then sets objectID; for
     * example, new AppPayParams(t, 42) yields orderID 0, price 0.0 and objectID 42.
     */
    public AppPayParams(OrderPayType payType, long objectID) {
        this(payType, 0, 0);
        this.objectID = objectID;
    }

    public long getObjectID() {
        return objectID;
    }

    public void setObjectID(long objectID) {
        this.objectID = objectID;
    }

    public long getOrderID() {
        return orderID;
    }

    public void setOrderID(long orderID) {
        this.orderID = orderID;
    }

    public OrderPayType getPayType() {
        return payType;
    }

    public void setPayType(OrderPayType payType) {
        this.payType = payType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.price);
        dest.writeLong(this.orderID);
        // Stores the enum as its ordinal and -1 for null; a parcel read where OrderPayType's
        // constants sit in a different order would restore a different constant.
        dest.writeInt(this.payType == null ? -1 : this.payType.ordinal());
        dest.writeLong(this.objectID);
    }

    protected AppPayParams(Parcel in) {
        this.price = in.readDouble();
        this.orderID = in.readLong();
        int tmpPayType = in.readInt();
        // Reverses the scheme above: -1 becomes null, and any other int indexes values(), so
        // ordinal 2 maps back to values()[2].
        this.payType = tmpPayType == -1 ? null : OrderPayType.values()[tmpPayType];
        this.objectID = in.readLong();
    }

    public static final Parcelable.Creator<AppPayParams> CREATOR = new Parcelable.Creator<AppPayParams>() {
        @Override
        public AppPayParams createFromParcel(Parcel source) {
            return new AppPayParams(source);
        }

        @Override
        public AppPayParams[] newArray(int size) {
            return new AppPayParams[size];
        }
    };
    /**
     * Nested enum of three pay options, separate from the OrderPayType the fields hold; it plays
     * no part in parcelling.
     */
    public enum AppPayType{
        Balance,
        Weixin,
        Alipay
    }
}

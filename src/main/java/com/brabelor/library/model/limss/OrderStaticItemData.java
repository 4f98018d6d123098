/*
 * Pairs an order ID string with a paid amount and carries the pair through Android Parcels,
 * writing and reading the string first and the double second.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderStaticItemData implements Parcelable {

    private String OrderID;
    /**
     * The amount is a binary double, so values such as 0.1 are held only approximately.
     * writeDouble and readDouble keep the exact bit pattern, so a parcel round trip adds no
     * further error.
     */
    private double PayMoney;

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public double getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(double payMoney) {
        PayMoney = payMoney;
    }

    public OrderStaticItemData() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.OrderID);
        dest.writeDouble(this.PayMoney);
    }

    protected OrderStaticItemData(Parcel in) {
        this.OrderID = in.readString();
        this.PayMoney = in.readDouble();
    }

    public static final Creator<OrderStaticItemData> CREATOR = new Creator<OrderStaticItemData>() {
        @Override
        public OrderStaticItemData createFromParcel(Parcel source) {
            return new OrderStaticItemData(source);
        }

        @Override
        public OrderStaticItemData[] newArray(int size) {
            return new OrderStaticItemData[size];
        }
    };
}

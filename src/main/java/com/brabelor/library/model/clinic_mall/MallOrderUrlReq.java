/*
 * Parcelable request pairing a mall with an order-state string, with getters and setters.
 * writeToParcel emits the mall and then the string. The protected constructor, reached through
 * CREATOR, reads them back in that order. The position of these methods in the class has no effect
 * on the Parcel layout.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

public class MallOrderUrlReq implements Parcelable {

    private MallData Mall;
    private String OrderState;

    public MallData getMall() {
        return Mall;
    }

    public void setMall(MallData Mall) {
        this.Mall = Mall;
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String OrderState) {
        this.OrderState = OrderState;
    }

    public MallOrderUrlReq() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Mall, flags);
        dest.writeString(this.OrderState);
    }

    protected MallOrderUrlReq(Parcel in) {
        this.Mall = in.readParcelable(MallData.class.getClassLoader());
        this.OrderState = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MallOrderUrlReq> CREATOR = new Parcelable.Creator<MallOrderUrlReq>() {
        @Override
        public MallOrderUrlReq createFromParcel(Parcel source) {
            return new MallOrderUrlReq(source);
        }

        @Override
        public MallOrderUrlReq[] newArray(int size) {
            return new MallOrderUrlReq[size];
        }
    };
}

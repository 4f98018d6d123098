/*
 * Parcelable order request holding a mall, a list of BuyCarData and a MinPlatform flag, with
 * getters and setters. The write method stores mall, list, then flag, and the protected
 * constructor reached through CREATOR reads them back in that order.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MallOrderReq implements Parcelable {

    private MallData Mall;
    private List<BuyCarData> BuyCarList;
    private boolean MinPlatform;


    public boolean isMinPlatform() {
        return MinPlatform;
    }

    public void setMinPlatform(boolean minPlatform) {
        MinPlatform = minPlatform;
    }

    public MallData getMall() {
        return Mall;
    }

    public void setMall(MallData mall) {
        Mall = mall;
    }

    public List<BuyCarData> getBuyCarList() {
        return BuyCarList;
    }

    public void setBuyCarList(List<BuyCarData> buyCarList) {
        BuyCarList = buyCarList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Mall, flags);
        dest.writeTypedList(this.BuyCarList);
        dest.writeByte(this.MinPlatform ? (byte) 1 : (byte) 0);
    }

    public MallOrderReq() {
    }

    protected MallOrderReq(Parcel in) {
        this.Mall = in.readParcelable(MallData.class.getClassLoader());
        this.BuyCarList = in.createTypedArrayList(BuyCarData.CREATOR);
        this.MinPlatform = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MallOrderReq> CREATOR = new Parcelable.Creator<MallOrderReq>() {
        @Override
        public MallOrderReq createFromParcel(Parcel source) {
            return new MallOrderReq(source);
        }

        @Override
        public MallOrderReq[] newArray(int size) {
            return new MallOrderReq[size];
        }
    };
}

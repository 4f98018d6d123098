/*
 * Request carrying an order ID and a coordinate pair. It is filled through setters and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order (long, double, double, string), or every later value is read from
 * the wrong offset.
 */
package com.brabelor.library.model.clinics.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 按位置查询可购药的药店
 */
public class GetDrugStoreReq implements Parcelable {

    private long OrderID;
    private double Lat;
    private double Lng;
    private String MapType; //坐标所属地图

    public GetDrugStoreReq() {
    }

    public void setOrderID(long orderID) {
        this.OrderID = orderID;
    }

    public void setLat(double lat) {
        this.Lat = lat;
    }

    public void setLng(double lng) {
        this.Lng = lng;
    }

    public void setMapType(String mapType) {
        this.MapType = mapType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.OrderID);
        dest.writeDouble(this.Lat);
        dest.writeDouble(this.Lng);
        // A null MapType is written as a null string, and readString gives it back as null.
        dest.writeString(this.MapType);
    }

    protected GetDrugStoreReq(Parcel in) {
        this.OrderID = in.readLong();
        this.Lat = in.readDouble();
        this.Lng = in.readDouble();
        this.MapType = in.readString();
    }

    /**
     * The Android framework looks up CREATOR by name to rebuild instances from a Parcel, so
     * removing or renaming it breaks unparceling.
     */
    public static final Creator<GetDrugStoreReq> CREATOR = new Creator<GetDrugStoreReq>() {
        @Override
        public GetDrugStoreReq createFromParcel(Parcel source) {
            return new GetDrugStoreReq(source);
        }

        @Override
        public GetDrugStoreReq[] newArray(int size) {
            return new GetDrugStoreReq[size];
        }
    };
}

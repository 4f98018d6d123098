/*
 * Holds four setting values (two strings, an int and a double) and moves them through a Parcel.
 * writeToParcel and the Parcel constructor must share the same fixed order.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSystemInfo implements Parcelable {

    private String ServiceTime;
    private int HeartBeatTime;
    /**
     * Stored as a double, so it travels with writeDouble and readDouble. Changing its type means
     * changing both methods together.
     */
    private double ImageQuality;
    private String TipsNumberRegular;

    public double getImageQuality() {
        return ImageQuality;
    }

    public void setImageQuality(double imageQuality) {
        ImageQuality = imageQuality;
    }

    public String getTipsNumberRegular() {
        return TipsNumberRegular;
    }

    public void setTipsNumberRegular(String tipsNumberRegular) {
        TipsNumberRegular = tipsNumberRegular;
    }

    public String getServiceTime() {
        return ServiceTime;
    }

    public void setServiceTime(String ServiceTime) {
        this.ServiceTime = ServiceTime;
    }

    public int getHeartBeatTime() {
        return HeartBeatTime;
    }

    public void setHeartBeatTime(int HeartBeatTime) {
        this.HeartBeatTime = HeartBeatTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is ServiceTime, HeartBeatTime, ImageQuality, TipsNumberRegular. A new field
        // must go in the same spot on both sides, or every later read returns the wrong value.
        dest.writeString(this.ServiceTime);
        dest.writeInt(this.HeartBeatTime);
        dest.writeDouble(this.ImageQuality);
        dest.writeString(this.TipsNumberRegular);
    }

    public AppSystemInfo() {
    }

    protected AppSystemInfo(Parcel in) {
        this.ServiceTime = in.readString();
        // The primitives default to 0 and 0.0 when never set, and a rebuilt copy reports those
        // zeros.
        this.HeartBeatTime = in.readInt();
        this.ImageQuality = in.readDouble();
        this.TipsNumberRegular = in.readString();
    }

    public static final Creator<AppSystemInfo> CREATOR = new Creator<AppSystemInfo>() {
        @Override
        public AppSystemInfo createFromParcel(Parcel source) {
            return new AppSystemInfo(source);
        }

        @Override
        public AppSystemInfo[] newArray(int size) {
            return new AppSystemInfo[size];
        }
    };
}

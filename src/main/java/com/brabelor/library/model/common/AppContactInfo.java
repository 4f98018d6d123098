/*
 * Holds a ServicePhone string and a numeric ServiceUserNumber, and parcels them as a string
 * followed by a long.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * APP联系人实体类
 */

public class AppContactInfo implements Parcelable {

    private String ServicePhone;
    /**
     * This is a long, so it is written with writeLong and must be read back with readLong. Reading
     * it with any other width would misread the parcel.
     */
    private long ServiceUserNumber;

    public long getServiceUserNumber() {
        return ServiceUserNumber;
    }

    public void setServiceUserNumber(long serviceUserNumber) {
        ServiceUserNumber = serviceUserNumber;
    }

    public String getServicePhone() {
        return ServicePhone;
    }

    public void setServicePhone(String servicePhone) {
        ServicePhone = servicePhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ServicePhone);
        dest.writeLong(this.ServiceUserNumber);
    }

    public AppContactInfo() {
    }

    /**
     * Reads back in the same order as writeToParcel: the phone string first, then the long. A
     * value that was never set arrives as 0.
     */
    protected AppContactInfo(Parcel in) {
        this.ServicePhone = in.readString();
        this.ServiceUserNumber = in.readLong();
    }

    public static final Creator<AppContactInfo> CREATOR = new Creator<AppContactInfo>() {
        @Override
        public AppContactInfo createFromParcel(Parcel source) {
            return new AppContactInfo(source);
        }

        @Override
        public AppContactInfo[] newArray(int size) {
            return new AppContactInfo[size];
        }
    };
}

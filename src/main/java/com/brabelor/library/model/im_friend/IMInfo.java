/*
 * Carries an IM access string and a password string, readable only through getters and passed
 * through a Parcel as two strings in a fixed order.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * IM账号信息
 */
public class IMInfo implements Parcelable {

    private String IMAccess;
    private String IMPassword;

    public IMInfo() {
    }

    public String getIMAccess() {
        return IMAccess;
    }

    public String getIMPassword() {
        return IMPassword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order, IMAccess then IMPassword, must match the Parcel constructor, which reads the
        // two strings back by position. Swapping one side would swap the values.
        dest.writeString(this.IMAccess);
        dest.writeString(this.IMPassword);
    }

    protected IMInfo(Parcel in) {
        this.IMAccess = in.readString();
        this.IMPassword = in.readString();
    }

    public static final Creator<IMInfo> CREATOR = new Creator<IMInfo>() {
        @Override
        public IMInfo createFromParcel(Parcel source) {
            return new IMInfo(source);
        }

        @Override
        public IMInfo[] newArray(int size) {
            return new IMInfo[size];
        }
    };
}

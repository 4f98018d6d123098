/*
 * Wraps a single boolean the server returns. As a Parcelable it is stored as one byte, 1 for true
 * and 0 for false, and any non-zero byte reads back as true.
 */
package com.brabelor.library.rxjava.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 能否查看用户健康档案
 */
public class UserHealthyLook implements Parcelable {

    /**
     * There is no setter, so outside a Parcel the flag stays false unless a mapper sets the field
     * directly.
     */
    private boolean IsCanLook;

    public UserHealthyLook() {
    }

    public boolean isCanLook() {
        return IsCanLook;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.IsCanLook ? (byte) 1 : (byte) 0);
    }

    protected UserHealthyLook(Parcel in) {
        this.IsCanLook = in.readByte() != 0;
    }

    public static final Creator<UserHealthyLook> CREATOR = new Creator<UserHealthyLook>() {
        @Override
        public UserHealthyLook createFromParcel(Parcel source) {
            return new UserHealthyLook(source);
        }

        @Override
        public UserHealthyLook[] newArray(int size) {
            return new UserHealthyLook[size];
        }
    };
}

/*
 * Holds a column's ID and name, readable only through getters and parcelled as a long followed by
 * a string.
 */
package com.brabelor.library.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订阅的专栏
 */
public class ColumnSubscribeInfo implements Parcelable {

    /**
     * ColumnID is a primitive long, so an instance made by the empty constructor reports 0 rather
     * than null.
     */
    private long ColumnID;
    private String ColumnName;

    public ColumnSubscribeInfo() {
    }

    public long getColumnID() {
        return ColumnID;
    }

    public String getColumnName() {
        return ColumnName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor mirrors this order, with readLong coming before readString.
        dest.writeLong(this.ColumnID);
        dest.writeString(this.ColumnName);
    }

    protected ColumnSubscribeInfo(Parcel in) {
        this.ColumnID = in.readLong();
        this.ColumnName = in.readString();
    }

    public static final Creator<ColumnSubscribeInfo> CREATOR = new Creator<ColumnSubscribeInfo>() {
        @Override
        public ColumnSubscribeInfo createFromParcel(Parcel source) {
            return new ColumnSubscribeInfo(source);
        }

        @Override
        public ColumnSubscribeInfo[] newArray(int size) {
            return new ColumnSubscribeInfo[size];
        }
    };
}

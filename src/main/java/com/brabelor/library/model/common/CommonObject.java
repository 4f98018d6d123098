/*
 * Base type holding a long ID that subclasses extend. getID and setID expose the ID, and the
 * Parcel constructor restores it as the first value in the stream.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 带ID的数据基类，列表分页以最后一条的ID取下一页
 */
public class CommonObject implements Parcelable {

    /**
     * Defaults to 0 until it is set or unparcelled. It is protected so subclasses can assign it
     * directly.
     */
    protected long ID;

    public CommonObject() {
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Only ID is parcelled here; a subclass that calls super.writeToParcel reads it back in super(in).
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
    }

    /**
     * Protected so that subclass Parcel constructors can chain to it; it consumes exactly one
     * long.
     */
    protected CommonObject(Parcel in) {
        this.ID = in.readLong();
    }

    public static final Creator<CommonObject> CREATOR = new Creator<CommonObject>() {
        @Override
        public CommonObject createFromParcel(Parcel source) {
            return new CommonObject(source);
        }

        @Override
        public CommonObject[] newArray(int size) {
            return new CommonObject[size];
        }
    };
}

/*
 * Wraps a single long ID in a Parcelable, set through setID and restored by the Parcel
 * constructor.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单个ID请求/返回
 */
public class IDReq implements Parcelable {

    /**
     * Starts at 0 under the no-argument constructor, so an unset request carries ID 0 rather than
     * no value at all.
     */
    private long ID;

    public IDReq() {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
    }

    protected IDReq(Parcel in) {
        this.ID = in.readLong();
    }

    public static final Creator<IDReq> CREATOR = new Creator<IDReq>() {
        @Override
        public IDReq createFromParcel(Parcel source) {
            return new IDReq(source);
        }

        @Override
        public IDReq[] newArray(int size) {
            return new IDReq[size];
        }
    };
}

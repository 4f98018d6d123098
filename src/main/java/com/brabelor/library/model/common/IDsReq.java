/*
 * Carries a list of long IDs across a Parcel. It stores whatever list setIDs receives and builds a
 * fresh ArrayList when reading.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个ID请求
 */
public class IDsReq implements Parcelable {

    private List<Long> IDs;

    public IDsReq() {
    }

    public void setIDs(List<Long> IDs) {
        this.IDs = IDs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.IDs);
    }

    /**
     * The field holds a new ArrayList before readList fills it, so an unparcelled instance never
     * has a null IDs. Long's class loader is passed for the boxed elements.
     */
    protected IDsReq(Parcel in) {
        this.IDs = new ArrayList<Long>();
        in.readList(this.IDs, Long.class.getClassLoader());
    }

    public static final Creator<IDsReq> CREATOR = new Creator<IDsReq>() {
        @Override
        public IDsReq createFromParcel(Parcel source) {
            return new IDsReq(source);
        }

        @Override
        public IDsReq[] newArray(int size) {
            return new IDsReq[size];
        }
    };
}

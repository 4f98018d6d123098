/*
 * Holds a single mall ID with a getter and setter. It does not implement Parcelable, and the ID is
 * 0 until it is set.
 */
package com.brabelor.library.model.clinic_mall;

public class SetMallConfigReq {

    private long MallID;

    public long getMallID() {
        return MallID;
    }

    public void setMallID(long MallID) {
        this.MallID = MallID;
    }
}

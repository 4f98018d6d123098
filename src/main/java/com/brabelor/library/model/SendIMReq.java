/*
 * Carries a source ID and a source type string as a Parcelable. The long is written first and then
 * the string, and the Parcel constructor reads them in that same order.
 */
package com.brabelor.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SendIMReq implements Parcelable {
    /**
     * This defaults to 0 when it is not set, so a receiver cannot tell an unset ID from an ID of
     * zero.
     */
    private long SourceID;
    private String SourceType;

    public long getSourceID() {
        return SourceID;
    }

    public void setSourceID(long sourceID) {
        SourceID = sourceID;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The long must come before the string, because reading a string where a long was written
        // would misread the whole parcel.
        parcel.writeLong(this.SourceID);
        parcel.writeString(this.SourceType);
    }

    public SendIMReq() {
    }

    /**
     * This mirrors writeToParcel field for field. SourceType may come back as null if it was never
     * set.
     */
    protected SendIMReq(Parcel in) {
        this.SourceID = in.readLong();
        this.SourceType = in.readString();
    }

    public static final Creator<SendIMReq> CREATOR = new Creator<SendIMReq>() {
        @Override
        public SendIMReq createFromParcel(Parcel source) {
            return new SendIMReq(source);
        }

        @Override
        public SendIMReq[] newArray(int size) {
            return new SendIMReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Holds the id and the free-text reason sent when a remote prescription fails audit. It passes
 * between Android components as a Parcelable by writing and reading the id and then the reason, in
 * that fixed order.
 */
package com.brabelor.library.model.remote_prescribing;

import android.os.Parcel;
import android.os.Parcelable;

public class AuditFailedReq implements Parcelable {

    /**
     * ID : 1
     * Reason : 不开处方
     */

    private long ID;
    private String Reason;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.Reason);
    }

    public AuditFailedReq() {
    }

    /**
     * Reads the long id before the reason string, matching writeToParcel; reversing the order on
     * either side would misread both values.
     */
    protected AuditFailedReq(Parcel in) {
        this.ID = in.readLong();
        this.Reason = in.readString();
    }

    public static final Creator<AuditFailedReq> CREATOR = new Creator<AuditFailedReq>() {
        @Override
        public AuditFailedReq createFromParcel(Parcel source) {
            return new AuditFailedReq(source);
        }

        @Override
        public AuditFailedReq[] newArray(int size) {
            return new AuditFailedReq[size];
        }
    };
}

/*
 * Holds the long ID of a trial application to void and a communicated flag, and lets Android copy
 * both through a Parcel. The Parcel constructor must read the fields in the exact order
 * writeToParcel wrote them.
 */
package com.brabelor.library.model.clinics.trial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 作废试用请求参数
 *
 */
public class ToVoidTrialReq implements Parcelable {

    /**
     * 试用申请编号
     */
    private long ID;
    /**
     * 是否已沟通
     */
    private boolean IsCommunicate;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public boolean isCommunicate() {
        return IsCommunicate;
    }

    public void setCommunicate(boolean communicate) {
        IsCommunicate = communicate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        // A boolean goes out as one byte. For ID 42 and a true flag, the parcel holds long 42 then
        // byte 1, and the constructor's != 0 test turns that byte back into true.
        dest.writeByte(this.IsCommunicate ? (byte) 1 : (byte) 0);
    }

    public ToVoidTrialReq() {
    }

    protected ToVoidTrialReq(Parcel in) {
        this.ID = in.readLong();
        this.IsCommunicate = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ToVoidTrialReq> CREATOR = new Parcelable.Creator<ToVoidTrialReq>() {
        @Override
        public ToVoidTrialReq createFromParcel(Parcel source) {
            return new ToVoidTrialReq(source);
        }

        @Override
        public ToVoidTrialReq[] newArray(int size) {
            return new ToVoidTrialReq[size];
        }
    };
}

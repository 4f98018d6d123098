/*
 * Carries a user ID and a channel string for checking whether a patient is on trial, and copies
 * both through an Android Parcel.
 */
package com.brabelor.library.model.clinics.trial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 验证患者是否试用请求参数
 *
 */
public class TrialStatusReq implements Parcelable {

    /**
     * 用户编号
     */
    private long ID;
    /**
     * 渠道环境
     */
    private String Source;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long is written before the string, and the constructor reads them in that same
        // order. A null Source is written and read back as null.
        dest.writeLong(this.ID);
        dest.writeString(this.Source);
    }

    public TrialStatusReq() {
    }

    protected TrialStatusReq(Parcel in) {
        this.ID = in.readLong();
        this.Source = in.readString();
    }

    /**
     * Android looks up this public static CREATOR by name, and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<TrialStatusReq> CREATOR = new Parcelable.Creator<TrialStatusReq>() {
        @Override
        public TrialStatusReq createFromParcel(Parcel source) {
            return new TrialStatusReq(source);
        }

        @Override
        public TrialStatusReq[] newArray(int size) {
            return new TrialStatusReq[size];
        }
    };
}

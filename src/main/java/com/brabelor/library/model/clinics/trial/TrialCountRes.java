/*
 * Carries two counts, patients awaiting review and patients awaiting confirmation, and copies them
 * through an Android Parcel. writeToParcel and the Parcel constructor must agree on field order.
 */
package com.brabelor.library.model.clinics.trial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TrialCountRes
 * 新申请/待确认患者数量返回参数
 *
 */
public class TrialCountRes implements Parcelable {

    /**
     * 待审核患者个数
     */
    private int ToBeAuditCount;
    /**
     * 待确认患者个数
     */
    private int ToBeConfirmCount;

    public int getToBeAuditCount() {
        return ToBeAuditCount;
    }

    public void setToBeAuditCount(int toBeAuditCount) {
        ToBeAuditCount = toBeAuditCount;
    }

    public int getToBeConfirmCount() {
        return ToBeConfirmCount;
    }

    public void setToBeConfirmCount(int toBeConfirmCount) {
        ToBeConfirmCount = toBeConfirmCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both counts are plain ints written back to back. Swapping these two lines without
        // swapping the reads in the constructor would silently exchange the counts rather than
        // fail.
        dest.writeInt(this.ToBeAuditCount);
        dest.writeInt(this.ToBeConfirmCount);
    }

    public TrialCountRes() {
    }

    protected TrialCountRes(Parcel in) {
        this.ToBeAuditCount = in.readInt();
        this.ToBeConfirmCount = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances, and newArray
     * supplies typed arrays of the requested size.
     */
    public static final Parcelable.Creator<TrialCountRes> CREATOR = new Parcelable.Creator<TrialCountRes>() {
        @Override
        public TrialCountRes createFromParcel(Parcel source) {
            return new TrialCountRes(source);
        }

        @Override
        public TrialCountRes[] newArray(int size) {
            return new TrialCountRes[size];
        }
    };
}

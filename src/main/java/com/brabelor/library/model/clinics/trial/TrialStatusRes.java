/*
 * Holds the answer to a trial status check, a trial user number and a status string, and copies
 * both through an Android Parcel.
 */
package com.brabelor.library.model.clinics.trial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 验证患者是否试用返回参数
 *
 */
public class TrialStatusRes implements Parcelable {

    /**
     * 试用用户编号
     */
    private long TrialUserNumber;
    /**
     * 试用状态
     */
    private String TrialStatus;

    public long getTrialUserNumber() {
        return TrialUserNumber;
    }

    public void setTrialUserNumber(long trialUserNumber) {
        TrialUserNumber = trialUserNumber;
    }

    public String getTrialStatus() {
        return TrialStatus;
    }

    public void setTrialStatus(String trialStatus) {
        TrialStatus = trialStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is the reverse of the field declarations: string first, then long. Only
        // the constructor's read order has to match, and it does. Reordering these writes alone
        // would make the constructor read the long's bytes as the string.
        dest.writeString(this.TrialStatus);
        dest.writeLong(this.TrialUserNumber);
    }

    public TrialStatusRes() {
    }

    protected TrialStatusRes(Parcel in) {
        this.TrialStatus = in.readString();
        this.TrialUserNumber = in.readLong();
    }

    public static final Parcelable.Creator<TrialStatusRes> CREATOR = new Parcelable.Creator<TrialStatusRes>() {
        @Override
        public TrialStatusRes createFromParcel(Parcel source) {
            return new TrialStatusRes(source);
        }

        @Override
        public TrialStatusRes[] newArray(int size) {
            return new TrialStatusRes[size];
        }
    };
}

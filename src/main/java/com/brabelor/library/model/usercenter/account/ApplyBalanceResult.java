/*
 * Result of a withdrawal request, declared with no fields: it writes nothing to a Parcel and reads
 * nothing back, so any two parcelled instances are alike.
 */
package com.brabelor.library.model.usercenter.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 申请提现结果
 */
public class ApplyBalanceResult implements Parcelable {

    public ApplyBalanceResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty writer; the Parcel constructor also reads nothing, which keeps the two in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ApplyBalanceResult(Parcel in) {
    }

    public static final Creator<ApplyBalanceResult> CREATOR = new Creator<ApplyBalanceResult>() {
        @Override
        public ApplyBalanceResult createFromParcel(Parcel source) {
            return new ApplyBalanceResult(source);
        }

        @Override
        public ApplyBalanceResult[] newArray(int size) {
            return new ApplyBalanceResult[size];
        }
    };
}

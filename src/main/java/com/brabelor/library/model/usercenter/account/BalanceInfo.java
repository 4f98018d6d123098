/*
 * Account balance type with no fields; parcelling writes and reads nothing, so only the type
 * survives a round trip.
 */
package com.brabelor.library.model.usercenter.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账户余额
 */
public class BalanceInfo implements Parcelable {

    public BalanceInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any added field must be written here and read in the same order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected BalanceInfo(Parcel in) {
    }

    public static final Creator<BalanceInfo> CREATOR = new Creator<BalanceInfo>() {
        @Override
        public BalanceInfo createFromParcel(Parcel source) {
            return new BalanceInfo(source);
        }

        @Override
        public BalanceInfo[] newArray(int size) {
            return new BalanceInfo[size];
        }
    };
}

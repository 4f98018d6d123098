/*
 * Result of checking a bank card or password, declared with no fields; nothing goes into or comes
 * out of the Parcel.
 */
package com.brabelor.library.model.usercenter.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡/密码验证结果
 */
public class BankCardValidResult implements Parcelable {

    public BankCardValidResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the empty Parcel constructor; the two must change together so
     * createFromParcel reads exactly what was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected BankCardValidResult(Parcel in) {
    }

    public static final Creator<BankCardValidResult> CREATOR = new Creator<BankCardValidResult>() {
        @Override
        public BankCardValidResult createFromParcel(Parcel source) {
            return new BankCardValidResult(source);
        }

        @Override
        public BankCardValidResult[] newArray(int size) {
            return new BankCardValidResult[size];
        }
    };
}

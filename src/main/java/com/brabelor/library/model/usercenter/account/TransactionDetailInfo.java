/*
 * One transaction detail entry that adds no fields to CommonObject; parcelling passes straight
 * through to the parent's writer and Parcel constructor.
 */
package com.brabelor.library.model.usercenter.account;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

/**
 * 交易明细
 */
public class TransactionDetailInfo extends CommonObject {

    public TransactionDetailInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegating keeps the parent's fields in the stream; super(in) in the Parcel constructor
        // reads that same block back.
        super.writeToParcel(dest, flags);
    }

    protected TransactionDetailInfo(Parcel in) {
        super(in);
    }

    public static final Creator<TransactionDetailInfo> CREATOR = new Creator<TransactionDetailInfo>() {
        @Override
        public TransactionDetailInfo createFromParcel(Parcel source) {
            return new TransactionDetailInfo(source);
        }

        @Override
        public TransactionDetailInfo[] newArray(int size) {
            return new TransactionDetailInfo[size];
        }
    };
}

/*
 * Answer to whether a withdrawal password is set; the class declares no field, so parcelling
 * carries no value.
 */
package com.brabelor.library.model.usercenter.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 是否已设置提现密码
 */
public class HasPassword implements Parcelable {

    public HasPassword() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, and the Parcel constructor reads nothing back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected HasPassword(Parcel in) {
    }

    public static final Creator<HasPassword> CREATOR = new Creator<HasPassword>() {
        @Override
        public HasPassword createFromParcel(Parcel source) {
            return new HasPassword(source);
        }

        @Override
        public HasPassword[] newArray(int size) {
            return new HasPassword[size];
        }
    };
}

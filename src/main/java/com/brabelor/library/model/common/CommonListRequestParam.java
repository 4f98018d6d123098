/*
 * Carries one user number as a Parcelable request object. The no-argument constructor and
 * setUserNumber build it, and writeToParcel and the Parcel constructor copy that single string
 * across a Parcel.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 按用户编号取列表的请求
 */
public class CommonListRequestParam implements Parcelable {

    /**
     * Stays null until setUserNumber runs, and writeString and readString carry a null value
     * through unchanged.
     */
    private String UserNumber;

    public CommonListRequestParam() {
    }

    public void setUserNumber(String userNumber) {
        this.UserNumber = userNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserNumber);
    }

    protected CommonListRequestParam(Parcel in) {
        this.UserNumber = in.readString();
    }

    public static final Creator<CommonListRequestParam> CREATOR = new Creator<CommonListRequestParam>() {
        @Override
        public CommonListRequestParam createFromParcel(Parcel source) {
            return new CommonListRequestParam(source);
        }

        @Override
        public CommonListRequestParam[] newArray(int size) {
            return new CommonListRequestParam[size];
        }
    };
}

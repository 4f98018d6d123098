/*
 * Carries a title and message as private strings with getters only; in the code shown, the Parcel
 * constructor is the one place that assigns them.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网页请求原生弹框
 */
public class NativeAlertReq implements Parcelable {

    private String Title;
    private String Message;

    public NativeAlertReq() {
    }

    public String getTitle() {
        return Title;
    }

    public String getMessage() {
        return Message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Title is written before Message, and the constructor below reads them in that order. Any new
     * field must be added at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        dest.writeString(this.Message);
    }

    protected NativeAlertReq(Parcel in) {
        this.Title = in.readString();
        this.Message = in.readString();
    }

    public static final Creator<NativeAlertReq> CREATOR = new Creator<NativeAlertReq>() {
        @Override
        public NativeAlertReq createFromParcel(Parcel source) {
            return new NativeAlertReq(source);
        }

        @Override
        public NativeAlertReq[] newArray(int size) {
            return new NativeAlertReq[size];
        }
    };
}

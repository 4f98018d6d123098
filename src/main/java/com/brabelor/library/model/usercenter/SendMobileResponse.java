/*
 * Result of verifying a mobile number: a token and a flag for whether a password still has to be
 * set, both read through getters.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 验证手机号结果
 */
public class SendMobileResponse implements Parcelable {

    private String Token;
    private boolean NeedSetPasswork;

    public SendMobileResponse() {
    }

    public String getToken() {
        return Token;
    }

    public boolean isNeedSetPasswork() {
        return NeedSetPasswork;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Token);
        // The flag is written after the token as a single byte, 1 or 0; the constructor reads the
        // token first and treats any non-zero byte as true.
        dest.writeByte(this.NeedSetPasswork ? (byte) 1 : (byte) 0);
    }

    protected SendMobileResponse(Parcel in) {
        this.Token = in.readString();
        this.NeedSetPasswork = in.readByte() != 0;
    }

    public static final Creator<SendMobileResponse> CREATOR = new Creator<SendMobileResponse>() {
        @Override
        public SendMobileResponse createFromParcel(Parcel source) {
            return new SendMobileResponse(source);
        }

        @Override
        public SendMobileResponse[] newArray(int size) {
            return new SendMobileResponse[size];
        }
    };
}

/*
 * Result of a login: the session token, the IM account and password, and whether the user still
 * has to register, read through getters only. As a Parcelable it writes three strings and then one
 * byte, and the Parcel constructor must read them in that order.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录结果
 */
public class LoginResult implements Parcelable {

    private String Token;
    private String IMAccess;
    private String IMPassword;
    private boolean NeedRegister; //微信登录时未绑定手机

    public LoginResult() {
    }

    public String getToken() {
        return Token;
    }

    public String getIMAccess() {
        return IMAccess;
    }

    public String getIMPassword() {
        return IMPassword;
    }

    public boolean isNeedRegister() {
        return NeedRegister;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Token);
        dest.writeString(this.IMAccess);
        dest.writeString(this.IMPassword);
        // NeedRegister travels as one byte, 1 when true and 0 when false, and any non-zero byte
        // reads back as true.
        dest.writeByte(this.NeedRegister ? (byte) 1 : (byte) 0);
    }

    protected LoginResult(Parcel in) {
        this.Token = in.readString();
        this.IMAccess = in.readString();
        this.IMPassword = in.readString();
        this.NeedRegister = in.readByte() != 0;
    }

    public static final Creator<LoginResult> CREATOR = new Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel source) {
            return new LoginResult(source);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };
}

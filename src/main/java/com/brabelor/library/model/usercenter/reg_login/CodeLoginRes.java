/*
 * Holds what a code login returns, a token plus the IMAccess and IMPassword values, and parcels
 * the three strings in field order.
 */
package com.brabelor.library.model.usercenter.reg_login;

import android.os.Parcel;
import android.os.Parcelable;

public class CodeLoginRes implements Parcelable{

    private String token;
    private String IMAccess;
    private String IMPassword;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIMAccess() {
        return IMAccess;
    }

    public void setIMAccess(String IMAccess) {
        this.IMAccess = IMAccess;
    }

    public String getIMPassword() {
        return IMPassword;
    }

    public void setIMPassword(String IMPassword) {
        this.IMPassword = IMPassword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back token, IMAccess and IMPassword in this order; none is
        // checked for null, and a null value round-trips as null.
        dest.writeString(this.token);
        dest.writeString(this.IMAccess);
        dest.writeString(this.IMPassword);
    }

    public CodeLoginRes() {
    }

    protected CodeLoginRes(Parcel in) {
        this.token = in.readString();
        this.IMAccess = in.readString();
        this.IMPassword = in.readString();
    }

    public static final Creator<CodeLoginRes> CREATOR = new Creator<CodeLoginRes>() {
        @Override
        public CodeLoginRes createFromParcel(Parcel source) {
            return new CodeLoginRes(source);
        }

        @Override
        public CodeLoginRes[] newArray(int size) {
            return new CodeLoginRes[size];
        }
    };
}

/*
 * Holds three private strings, UserName, Path and MiniProgramType, exposed by getters and moved
 * across a Parcel. No setters exist, so in the shown code only the Parcel constructor assigns
 * them.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网页请求跳转微信小程序
 */
public class JumpWXXCXReq implements Parcelable {

    private String UserName;
    private String Path;
    private String MiniProgramType;

    public JumpWXXCXReq() {
    }

    public String getUserName() {
        return UserName;
    }

    public String getPath() {
        return Path;
    }

    public String getMiniProgramType() {
        return MiniProgramType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings in a fixed order, UserName, Path, MiniProgramType, and the Parcel
     * constructor must read them in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserName);
        dest.writeString(this.Path);
        dest.writeString(this.MiniProgramType);
    }

    protected JumpWXXCXReq(Parcel in) {
        this.UserName = in.readString();
        this.Path = in.readString();
        this.MiniProgramType = in.readString();
    }

    public static final Creator<JumpWXXCXReq> CREATOR = new Creator<JumpWXXCXReq>() {
        @Override
        public JumpWXXCXReq createFromParcel(Parcel source) {
            return new JumpWXXCXReq(source);
        }

        @Override
        public JumpWXXCXReq[] newArray(int size) {
            return new JumpWXXCXReq[size];
        }
    };
}

/*
 * The WeiXin account bound to a user: whether one is bound, its nickname, and whether it needs
 * binding again. The values are read through getters, and the object is nested inside UserBaseInfo
 * when that is parcelled.
 */
package com.brabelor.library.model.usercenter.wxlogin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绑定的微信用户
 */
public class WeiXinUser implements Parcelable {

    private boolean IsBind;
    private String NickName;
    private boolean NeedReBind;

    public WeiXinUser() {
    }

    public boolean isBind() {
        return IsBind;
    }

    public String getNickName() {
        return NickName;
    }

    public boolean isNeedReBind() {
        return NeedReBind;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is byte, string, byte: each flag is one byte, 1 for true and 0 for false, and
        // the reader treats any non-zero byte as true.
        dest.writeByte(this.IsBind ? (byte) 1 : (byte) 0);
        dest.writeString(this.NickName);
        dest.writeByte(this.NeedReBind ? (byte) 1 : (byte) 0);
    }

    protected WeiXinUser(Parcel in) {
        this.IsBind = in.readByte() != 0;
        this.NickName = in.readString();
        this.NeedReBind = in.readByte() != 0;
    }

    public static final Creator<WeiXinUser> CREATOR = new Creator<WeiXinUser>() {
        @Override
        public WeiXinUser createFromParcel(Parcel source) {
            return new WeiXinUser(source);
        }

        @Override
        public WeiXinUser[] newArray(int size) {
            return new WeiXinUser[size];
        }
    };
}

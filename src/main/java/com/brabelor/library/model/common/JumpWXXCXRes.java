/*
 * Holds three strings (UserName, Path and MiniProgramType) and moves them through a Parcel in that
 * order.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class JumpWXXCXRes implements Parcelable {

    private String UserName;
    private String Path;
    /**
     * MiniProgramType is a string, not an int, so it travels with writeString and is null when
     * never set.
     */
    private String MiniProgramType;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }

    public String getMiniProgramType() {
        return MiniProgramType;
    }

    public void setMiniProgramType(String MiniProgramType) {
        this.MiniProgramType = MiniProgramType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order UserName, Path, MiniProgramType is fixed, and the Parcel constructor reads the
        // same three strings in the same order. A swap would not be detected.
        dest.writeString(this.UserName);
        dest.writeString(this.Path);
        dest.writeString(this.MiniProgramType);
    }

    public JumpWXXCXRes() {
    }

    protected JumpWXXCXRes(Parcel in) {
        this.UserName = in.readString();
        this.Path = in.readString();
        this.MiniProgramType = in.readString();
    }

    /**
     * Lets the platform rebuild single instances and arrays. newArray returns an array of nulls
     * for the caller to fill.
     */
    public static final Creator<JumpWXXCXRes> CREATOR = new Creator<JumpWXXCXRes>() {
        @Override
        public JumpWXXCXRes createFromParcel(Parcel source) {
            return new JumpWXXCXRes(source);
        }

        @Override
        public JumpWXXCXRes[] newArray(int size) {
            return new JumpWXXCXRes[size];
        }
    };
}

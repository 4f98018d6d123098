/*
 * Response holding a single string, IMAccess, made Parcelable so it can be passed in an Intent or
 * Bundle; writeToParcel and the Parcel constructor each handle just that one string.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoAddFriendRes implements Parcelable {

    /**
     * May be null; Parcel.writeString and readString carry null through unchanged.
     */
    private String IMAccess;

    public String getIMAccess() {
        return IMAccess;
    }

    public void setIMAccess(String IMAccess) {
        this.IMAccess = IMAccess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.IMAccess);
    }

    public AutoAddFriendRes() {
    }

    protected AutoAddFriendRes(Parcel in) {
        this.IMAccess = in.readString();
    }

    public static final Parcelable.Creator<AutoAddFriendRes> CREATOR = new Parcelable.Creator<AutoAddFriendRes>() {
        @Override
        public AutoAddFriendRes createFromParcel(Parcel source) {
            return new AutoAddFriendRes(source);
        }

        @Override
        public AutoAddFriendRes[] newArray(int size) {
            return new AutoAddFriendRes[size];
        }
    };
}

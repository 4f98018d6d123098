/*
 * Holds one boolean flag, exposed through isBlack and carried across a Parcel as a single byte.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 是否被对方拉入黑名单
 */
public class BlackInFriend implements Parcelable {

    private boolean IsBlack;

    public BlackInFriend() {
    }

    public boolean isBlack() {
        return IsBlack;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.IsBlack ? (byte) 1 : (byte) 0);
    }

    protected BlackInFriend(Parcel in) {
        // Any non-zero byte reads as true, which matches the 1 or 0 written by writeToParcel;
        // without a Parcel the field defaults to false.
        this.IsBlack = in.readByte() != 0;
    }

    public static final Creator<BlackInFriend> CREATOR = new Creator<BlackInFriend>() {
        @Override
        public BlackInFriend createFromParcel(Parcel source) {
            return new BlackInFriend(source);
        }

        @Override
        public BlackInFriend[] newArray(int size) {
            return new BlackInFriend[size];
        }
    };
}

/*
 * Holds a friend id as a long and a FriendType string, and carries them through an Android Parcel
 * as a long followed by a string. In AddFriendReq and AuthFriendReq the same id is a String, so
 * callers moving a value between these classes must convert it.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthFriendDelReq implements Parcelable {
    private long FriendUserNumber;
    private String FriendType;

    public long getFriendUserNumber() {
        return FriendUserNumber;
    }

    public void setFriendUserNumber(long friendUserNumber) {
        FriendUserNumber = friendUserNumber;
    }

    public String getFriendType() {
        return FriendType;
    }

    public void setFriendType(String friendType) {
        FriendType = friendType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written as an 8-byte long, so the reader must use readLong. Using readInt
        // there would misalign the FriendType string that follows.
        dest.writeLong(this.FriendUserNumber);
        dest.writeString(this.FriendType);
    }

    /**
     * Gives a blank instance: the id is 0 and FriendType is null.
     */
    public AuthFriendDelReq() {
    }

    protected AuthFriendDelReq(Parcel in) {
        this.FriendUserNumber = in.readLong();
        this.FriendType = in.readString();
    }

    public static final Parcelable.Creator<AuthFriendDelReq> CREATOR = new Parcelable.Creator<AuthFriendDelReq>() {
        @Override
        public AuthFriendDelReq createFromParcel(Parcel source) {
            return new AuthFriendDelReq(source);
        }

        @Override
        public AuthFriendDelReq[] newArray(int size) {
            return new AuthFriendDelReq[size];
        }
    };
}

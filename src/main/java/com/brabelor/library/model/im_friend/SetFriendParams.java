/*
 * Callers fill in a friend's user number string and remark text through setters. The values leave
 * the object only through the Parcel, as two strings in order.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设置好友备注
 */
public class SetFriendParams implements Parcelable {

    private String FriendUserNumber;
    private String Remarks;

    public SetFriendParams() {
    }

    public void setFriendUserNumber(String friendUserNumber) {
        this.FriendUserNumber = friendUserNumber;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads FriendUserNumber first and Remarks second, so this order
        // and that one must change together. Either field may be null and travels as null.
        dest.writeString(this.FriendUserNumber);
        dest.writeString(this.Remarks);
    }

    protected SetFriendParams(Parcel in) {
        this.FriendUserNumber = in.readString();
        this.Remarks = in.readString();
    }

    public static final Creator<SetFriendParams> CREATOR = new Creator<SetFriendParams>() {
        @Override
        public SetFriendParams createFromParcel(Parcel source) {
            return new SetFriendParams(source);
        }

        @Override
        public SetFriendParams[] newArray(int size) {
            return new SetFriendParams[size];
        }
    };
}

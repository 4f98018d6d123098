/*
 * Pairs a user name with a status string and round-trips both through a Parcel. writeToParcel
 * emits UserName then Status, and the protected constructor reads them in that order.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

public class UserStatusRes implements Parcelable{

    private String UserName;
    private String Status;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Returning 0 means the contents include no file descriptors needing special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values are strings, so swapping only these writes would not fail at run time; it
        // would silently exchange name and status on the reading side.
        dest.writeString(this.UserName);
        dest.writeString(this.Status);
    }

    public UserStatusRes() {
    }

    protected UserStatusRes(Parcel in) {
        this.UserName = in.readString();
        this.Status = in.readString();
    }

    /**
     * Declared as Parcelable.Creator, the same nested type the other classes name simply as
     * Creator.
     */
    public static final Parcelable.Creator<UserStatusRes> CREATOR = new Parcelable.Creator<UserStatusRes>() {
        @Override
        public UserStatusRes createFromParcel(Parcel source) {
            return new UserStatusRes(source);
        }

        @Override
        public UserStatusRes[] newArray(int size) {
            return new UserStatusRes[size];
        }
    };
}

/*
 * Request carrying a user number plus a source title and source data string, parcelled in a fixed
 * long, string, string order. The Parcel constructor reads in that same order, and CREATOR
 * rebuilds instances for the framework.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoAddFriendReq implements Parcelable {
    /**
     * Primitive long, so an unset user number is parcelled as 0 rather than null.
     */
    private long UserNumber;
    private String SourceTitle;
    private String SourceData;

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public String getSourceTitle() {
        return SourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        SourceTitle = sourceTitle;
    }

    public String getSourceData() {
        return SourceData;
    }

    public void setSourceData(String sourceData) {
        SourceData = sourceData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UserNumber);
        dest.writeString(this.SourceTitle);
        dest.writeString(this.SourceData);
    }

    public AutoAddFriendReq() {
    }

    /**
     * Reads long, string, string to match writeToParcel; a mismatch in order would misread the
     * fields that follow.
     */
    protected AutoAddFriendReq(Parcel in) {
        this.UserNumber = in.readLong();
        this.SourceTitle = in.readString();
        this.SourceData = in.readString();
    }

    public static final Parcelable.Creator<AutoAddFriendReq> CREATOR = new Parcelable.Creator<AutoAddFriendReq>() {
        @Override
        public AutoAddFriendReq createFromParcel(Parcel source) {
            return new AutoAddFriendReq(source);
        }

        @Override
        public AutoAddFriendReq[] newArray(int size) {
            return new AutoAddFriendReq[size];
        }
    };
}

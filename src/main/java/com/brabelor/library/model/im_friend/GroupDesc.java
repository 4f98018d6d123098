/*
 * Carries one GroupType string that callers read through its getter and that crosses a Parcel as a
 * single string, written by writeToParcel and read back by the Parcel constructor.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * IM群组描述（序列化后存入群描述）
 */
public class GroupDesc implements Parcelable {

    private String GroupType;

    public GroupDesc() {
    }

    public String getGroupType() {
        return GroupType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads this back with readString, so a null GroupType arrives as
        // null.
        dest.writeString(this.GroupType);
    }

    protected GroupDesc(Parcel in) {
        this.GroupType = in.readString();
    }

    public static final Creator<GroupDesc> CREATOR = new Creator<GroupDesc>() {
        @Override
        public GroupDesc createFromParcel(Parcel source) {
            return new GroupDesc(source);
        }

        @Override
        public GroupDesc[] newArray(int size) {
            return new GroupDesc[size];
        }
    };
}

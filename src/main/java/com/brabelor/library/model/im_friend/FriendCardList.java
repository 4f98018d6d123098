/*
 * An empty Parcelable. With no fields, writeToParcel and the Parcel constructor do nothing, so
 * unparcelling returns a new instance with no state.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发送名片结果
 */
public class FriendCardList implements Parcelable {

    public FriendCardList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected FriendCardList(Parcel in) {
    }

    /**
     * Android finds this public static CREATOR field by its name to rebuild instances from a
     * Parcel.
     */
    public static final Creator<FriendCardList> CREATOR = new Creator<FriendCardList>() {
        @Override
        public FriendCardList createFromParcel(Parcel source) {
            return new FriendCardList(source);
        }

        @Override
        public FriendCardList[] newArray(int size) {
            return new FriendCardList[size];
        }
    };
}

/*
 * Represents one user with a long UserNumber and five strings (IM access, portrait, remarks, true
 * name, NickName). Fields are readable only through getters and are parcelled one by one.
 * SearchUserList rebuilds lists of this type through CREATOR.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户（搜索结果）
 */
public class UserMember implements Parcelable {

    private long UserNumber;
    private String IMAccess;
    private String HeadPortrait;
    private String Remarks;
    private String TrueName;
    private String NickName;

    public UserMember() {
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public String getIMAccess() {
        return IMAccess;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getTrueName() {
        return TrueName;
    }

    public String getNickName() {
        return NickName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here and in the Parcel constructor is UserNumber, IMAccess,
        // HeadPortrait, Remarks, TrueName, NickName. Adding a field means inserting it into both
        // at the same position.
        dest.writeLong(this.UserNumber);
        dest.writeString(this.IMAccess);
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.Remarks);
        dest.writeString(this.TrueName);
        dest.writeString(this.NickName);
    }

    protected UserMember(Parcel in) {
        this.UserNumber = in.readLong();
        this.IMAccess = in.readString();
        this.HeadPortrait = in.readString();
        this.Remarks = in.readString();
        this.TrueName = in.readString();
        this.NickName = in.readString();
    }

    /**
     * SearchUserList's createTypedArrayList calls createFromParcel once per list element.
     */
    public static final Creator<UserMember> CREATOR = new Creator<UserMember>() {
        @Override
        public UserMember createFromParcel(Parcel source) {
            return new UserMember(source);
        }

        @Override
        public UserMember[] newArray(int size) {
            return new UserMember[size];
        }
    };
}

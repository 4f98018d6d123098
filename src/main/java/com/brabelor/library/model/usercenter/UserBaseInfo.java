/*
 * Basic profile of a user: number, IM account, type, avatar, names, sex, age, birth date, areas,
 * address, mobile number and the bound WeiXinUser. Most fields are read-only through getters, and
 * only the avatar has a setter. The class is Parcelable, and its thirteen values cross the Parcel
 * in one fixed order that writeToParcel and the Parcel constructor share.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.usercenter.wxlogin.WeiXinUser;

/**
 * 用户基本信息
 */
public class UserBaseInfo implements Parcelable {

    private long UserNumber;
    private String IMAccess;
    private String UserType; //FriendType 的值
    private String HeadPortrait;
    private String TrueName;
    private String NickName;
    private String Sex;
    /**
     * Age is held apart from Birthdate, and nothing here derives one from the other.
     */
    private int Age;
    private String Birthdate;
    /**
     * Kept as one string; any splitting on the comma is left to the caller.
     */
    private String AreasName; //逗号分隔
    private String Address;
    private String MobileNumber;
    private WeiXinUser WeiXinUser;

    public UserBaseInfo() {
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public String getIMAccess() {
        return IMAccess;
    }

    public String getUserType() {
        return UserType;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    /**
     * Only the avatar can be changed after construction; every other field keeps whatever value it
     * was filled with.
     */
    public void setHeadPortrait(String headPortrait) {
        this.HeadPortrait = headPortrait;
    }

    public String getTrueName() {
        return TrueName;
    }

    public String getNickName() {
        return NickName;
    }

    public String getSex() {
        return Sex;
    }

    public int getAge() {
        return Age;
    }

    public String getBirthdate() {
        return Birthdate;
    }

    public String getAreasName() {
        return AreasName;
    }

    public String getAddress() {
        return Address;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public WeiXinUser getWeiXinUser() {
        return WeiXinUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The number goes first as a long, then six strings, the age as an int, four more strings
        // and last the nested WeiXinUser. The constructor reads them with matching types, and a
        // readString where a readInt belongs would misalign every later field.
        dest.writeLong(this.UserNumber);
        dest.writeString(this.IMAccess);
        dest.writeString(this.UserType);
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.TrueName);
        dest.writeString(this.NickName);
        dest.writeString(this.Sex);
        dest.writeInt(this.Age);
        dest.writeString(this.Birthdate);
        dest.writeString(this.AreasName);
        dest.writeString(this.Address);
        dest.writeString(this.MobileNumber);
        dest.writeParcelable(this.WeiXinUser, flags);
    }

    protected UserBaseInfo(Parcel in) {
        this.UserNumber = in.readLong();
        this.IMAccess = in.readString();
        this.UserType = in.readString();
        this.HeadPortrait = in.readString();
        this.TrueName = in.readString();
        this.NickName = in.readString();
        this.Sex = in.readString();
        this.Age = in.readInt();
        this.Birthdate = in.readString();
        this.AreasName = in.readString();
        this.Address = in.readString();
        this.MobileNumber = in.readString();
        this.WeiXinUser = in.readParcelable(WeiXinUser.class.getClassLoader());
    }

    public static final Creator<UserBaseInfo> CREATOR = new Creator<UserBaseInfo>() {
        @Override
        public UserBaseInfo createFromParcel(Parcel source) {
            return new UserBaseInfo(source);
        }

        @Override
        public UserBaseInfo[] newArray(int size) {
            return new UserBaseInfo[size];
        }
    };
}

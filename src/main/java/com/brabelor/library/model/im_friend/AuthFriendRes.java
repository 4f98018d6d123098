/*
 * Holds the ten values of a friend authorization entry, with get/set pairs and Android Parcel
 * support. The parcel layout is a long FriendUserNumber followed by nine strings, in declaration
 * order, and the Parcel constructor reads them back the same way. The getters are ordered
 * differently, so the field declarations, not the getters, are the guide when adding a value.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

// 返回

public class AuthFriendRes implements Parcelable {

    /**
     * Here the id is a long, unlike the String id in the request classes, so it is written and
     * read with the long Parcel calls.
     */
    private long FriendUserNumber;
    private String FriendType;
    private String AuthContent;
    private String SourceTitle;
    private String MemberShip;
    private String NickName;
    private String TrueName;
    private String HeadPortrait;
    private String AuthState;
    private String RoleType;

    public String getRoleType() {
        return RoleType;
    }

    public void setRoleType(String roleType) {
        RoleType = roleType;
    }

    public String getAuthState() {
        return AuthState;
    }

    public void setAuthState(String authState) {
        AuthState = authState;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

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

    public String getAuthContent() {
        return AuthContent;
    }

    public void setAuthContent(String authContent) {
        AuthContent = authContent;
    }

    public String getSourceTitle() {
        return SourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        SourceTitle = sourceTitle;
    }

    public String getMemberShip() {
        return MemberShip;
    }

    public void setMemberShip(String memberShip) {
        MemberShip = memberShip;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        HeadPortrait = headPortrait;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The long goes first and the nine strings follow it. A new field must be added at the same
     * position here and in the Parcel constructor, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.FriendUserNumber);
        dest.writeString(this.FriendType);
        dest.writeString(this.AuthContent);
        dest.writeString(this.SourceTitle);
        dest.writeString(this.MemberShip);
        dest.writeString(this.NickName);
        dest.writeString(this.TrueName);
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.AuthState);
        dest.writeString(this.RoleType);
    }

    /**
     * Gives a blank instance: the id is 0 and all nine strings are null.
     */
    public AuthFriendRes() {
    }

    /**
     * Mirrors writeToParcel step by step. Because nine reads in a row are readString, a reorder
     * such as NickName before MemberShip would compile and run but would swap those two values.
     */
    protected AuthFriendRes(Parcel in) {
        this.FriendUserNumber = in.readLong();
        this.FriendType = in.readString();
        this.AuthContent = in.readString();
        this.SourceTitle = in.readString();
        this.MemberShip = in.readString();
        this.NickName = in.readString();
        this.TrueName = in.readString();
        this.HeadPortrait = in.readString();
        this.AuthState = in.readString();
        this.RoleType = in.readString();
    }

    /**
     * Android finds this creator by name whenever the object is rebuilt from a Parcel.
     */
    public static final Parcelable.Creator<AuthFriendRes> CREATOR = new Parcelable.Creator<AuthFriendRes>() {
        @Override
        public AuthFriendRes createFromParcel(Parcel source) {
            return new AuthFriendRes(source);
        }

        @Override
        public AuthFriendRes[] newArray(int size) {
            return new AuthFriendRes[size];
        }
    };
}

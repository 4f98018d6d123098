/*
 * Holds one user's profile and relationship data so Android can pass it between components as a
 * Parcelable. Plain getters and setters fill the nine fields. writeToParcel flattens them in a
 * fixed sequence, and the protected Parcel constructor, reached through CREATOR, reads them back
 * in that same sequence. The nested ShipInfo travels as its own Parcelable inside this one.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

public class KnowUserRes implements Parcelable {

    private String UserType;
    private long UserNumber;
    private String NickName;
    private String HeadPortrait;
    private String IMAccess;
    private String UserShip;
    private int FriendState;
    private String TrueName;
    private ShipInfo Ship;

    public int getFriendState() {
        return FriendState;
    }

    public void setFriendState(int friendState) {
        FriendState = friendState;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public ShipInfo getShip() {
        return Ship;
    }

    public void setShip(ShipInfo ship) {
        Ship = ship;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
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

    public String getIMAccess() {
        return IMAccess;
    }

    public void setIMAccess(String IMAccess) {
        this.IMAccess = IMAccess;
    }

    public String getUserShip() {
        return UserShip;
    }

    public void setUserShip(String userShip) {
        UserShip = userShip;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format and must match the reads in KnowUserRes(Parcel) one for
        // one. Ship and TrueName go out after UserShip, not in declaration order. A new field must
        // be added at the same position on both sides, or later values land in the wrong fields.
        dest.writeString(this.UserType);
        dest.writeLong(this.UserNumber);
        dest.writeString(this.NickName);
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.IMAccess);
        dest.writeString(this.UserShip);
        // writeParcelable records Ship's class name before its data. A null Ship is written as a
        // null marker and read back as null.
        dest.writeParcelable(this.Ship, flags);
        dest.writeString(this.TrueName);
        dest.writeInt(this.FriendState);
    }



    @Override
    public int describeContents() {
        return 0;
    }

    public KnowUserRes() {
    }

    /**
     * Mirrors writeToParcel. A Parcel holds no field names, so each read simply takes the next
     * value of the expected type.
     */
    protected KnowUserRes(Parcel in) {
        this.UserType = in.readString();
        this.UserNumber = in.readLong();
        this.NickName = in.readString();
        this.HeadPortrait = in.readString();
        this.IMAccess = in.readString();
        this.UserShip = in.readString();
        // ShipInfo's class loader is passed so the class name stored in the parcel can be resolved
        // when the nested object is rebuilt.
        this.Ship = in.readParcelable(ShipInfo.class.getClassLoader());
        this.TrueName = in.readString();
        this.FriendState = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances.
     * createFromParcel defers to the protected constructor, and newArray allocates a null-filled
     * array of the requested size.
     */
    public static final Creator<KnowUserRes> CREATOR = new Creator<KnowUserRes>() {
        @Override
        public KnowUserRes createFromParcel(Parcel source) {
            return new KnowUserRes(source);
        }

        @Override
        public KnowUserRes[] newArray(int size) {
            return new KnowUserRes[size];
        }
    };
}

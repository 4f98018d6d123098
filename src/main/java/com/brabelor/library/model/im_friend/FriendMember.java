/*
 * A friend record that Realm stores as a cached table row and that Android can also pass between
 * components as a Parcelable. FriendUserNumber is the primary key and IMAccess is indexed for
 * lookups. The fields marked @Ignore live only in memory, and getInitialLetter fills its field
 * lazily through EMChatUtil. The Parcel layout uses its own field order, not the declaration
 * order, and writeToParcel and the Parcel constructor must keep that order in step.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.modules.emchat.helper.EMChatUtil;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

/**
 * 好友缓存
 */

public class FriendMember extends RealmObject implements Parcelable {
    /**
     * As the primary key, each id maps to at most one stored row, so saving another record with
     * the same id targets that row.
     */
    @PrimaryKey
    private long FriendUserNumber; // 对方用户编号
    private long GroupID;//分组ID
    private String Remarks; // 好友的备注
    private String FriendType;
    private String NickName; // 昵称
    private String HeadPortrait; // 头像URL
    private String TrueName; //真实名称
    private boolean SpecialCare; // 特别关心
    /**
     * Indexed so that queries filtering on this field can use the index.
     */
    @Index
    private String IMAccess; //环信id
    private int OnLine; //环信在线
    private String LastUpdate;//最新更新时间
    private String RoleType;//角色

    @Ignore    // 不用存表, 内存临时使用
    private boolean IsBlack; // 是否黑名单
    @Ignore    // 不用存表, 内存临时使用
    private int type;
    @Ignore    // 不用存表, 内存临时使用
    private int relation;
    @Ignore
    private String initialLetter;    // 每个用户名称的拼音首字母


    /**
     * Realm needs a public no-argument constructor to create instances of the class, so this one
     * must stay.
     */
    public FriendMember() {
    }


    public String getRoleType() {
        return RoleType;
    }

    public void setRoleType(String roleType) {
        RoleType = roleType;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    /**
     * Computes the letter on first use. When it is null, this object is handed to
     * EMChatUtil.setUserInitialLetter before the field is read again, so the result is whatever
     * that call stores. If nothing is stored, null comes back and the call is repeated on the next
     * get.
     */
    public String getInitialLetter() {
        if (initialLetter == null) {
            EMChatUtil.setUserInitialLetter(this);
        }
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isBlack() {
        return IsBlack;
    }

    public void setBlack(boolean black) {
        IsBlack = black;
    }

    public String getFriendType() {
        return FriendType;
    }

    public void setFriendType(String friendType) {
        FriendType = friendType;
    }

    public long getFriendUserNumber() {
        return FriendUserNumber;
    }

    public void setFriendUserNumber(long friendUserNumber) {
        FriendUserNumber = friendUserNumber;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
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

    public boolean isSpecialCare() {
        return SpecialCare;
    }

    public void setSpecialCare(boolean specialCare) {
        SpecialCare = specialCare;
    }

    public String getIMAccess() {
        return IMAccess;
    }

    public void setIMAccess(String IMAccess) {
        this.IMAccess = IMAccess;
    }

    public long getGroupID() {
        return GroupID;
    }

    public void setGroupID(long groupID) {
        GroupID = groupID;
    }

    public int getOnLine() {
        return OnLine;
    }

    public void setOnLine(int onLine) {
        OnLine = onLine;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * FriendType is written first, ahead of the primary key, and the booleans are written as 1 or
     * 0 bytes. The Parcel constructor must read in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FriendType);
        dest.writeLong(this.FriendUserNumber);
        dest.writeString(this.Remarks);
        dest.writeString(this.NickName);
        dest.writeString(this.HeadPortrait);
        dest.writeByte(this.SpecialCare ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsBlack ? (byte) 1 : (byte) 0);
        dest.writeString(this.TrueName);
        dest.writeString(this.IMAccess);
        dest.writeLong(this.GroupID);
        dest.writeInt(this.OnLine);
        // type, relation and initialLetter are not stored by Realm, but they are parceled. They
        // survive a hand-off between components, but not a save and reload.
        dest.writeInt(this.type);
        dest.writeInt(this.relation);
        dest.writeString(this.initialLetter);
        dest.writeString(this.LastUpdate);
        dest.writeString(this.RoleType);
    }

    /**
     * Builds a plain object that is not tied to any Realm. Each read mirrors writeToParcel, and a
     * non-zero byte becomes true.
     */
    protected FriendMember(Parcel in) {
        this.FriendType = in.readString();
        this.FriendUserNumber = in.readLong();
        this.Remarks = in.readString();
        this.NickName = in.readString();
        this.HeadPortrait = in.readString();
        this.SpecialCare = in.readByte() != 0;
        this.IsBlack = in.readByte() != 0;
        this.TrueName = in.readString();
        this.IMAccess = in.readString();
        this.GroupID = in.readLong();
        this.OnLine = in.readInt();
        this.type = in.readInt();
        this.relation = in.readInt();
        this.initialLetter = in.readString();
        this.LastUpdate = in.readString();
        this.RoleType = in.readString();
    }

    /**
     * Android finds this creator by name to rebuild records from a Parcel.
     */
    public static final Parcelable.Creator<FriendMember> CREATOR = new Parcelable.Creator<FriendMember>() {
        @Override
        public FriendMember createFromParcel(Parcel source) {
            return new FriendMember(source);
        }

        @Override
        public FriendMember[] newArray(int size) {
            return new FriendMember[size];
        }
    };
}

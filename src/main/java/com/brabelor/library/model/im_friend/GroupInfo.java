/*
 * Holds a group's name, FriendType value, default flag, count and order number on top of the
 * CommonObject base. Parcelling writes the base state first, then these five fields in a fixed
 * order, and the Parcel constructor reads them back in that same order.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

/**
 * 好友分组
 */
public class GroupInfo extends CommonObject {

    private String GroupName;
    private String FriendType; //FriendType 的值
    /**
     * IsDefault has a getter but no setter, so within this class only the Parcel constructor
     * assigns it. OrderNumber is the reverse: it has a setter but no getter.
     */
    private boolean IsDefault; //默认分组不可删除
    private int FriendCount;
    private int OrderNumber; //排序号

    public GroupInfo() {
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        this.GroupName = groupName;
    }

    public String getFriendType() {
        return FriendType;
    }

    public void setFriendType(String friendType) {
        this.FriendType = friendType;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public int getFriendCount() {
        return FriendCount;
    }

    public void setOrderNumber(int orderNumber) {
        this.OrderNumber = orderNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first and super(in) reads first, which keeps the two sides
        // aligned. Moving this call would shift every field that follows it.
        super.writeToParcel(dest, flags);
        dest.writeString(this.GroupName);
        dest.writeString(this.FriendType);
        // A Parcel has no boolean write here, so the flag is stored as one byte, 1 for true and 0
        // for false. The reader treats any nonzero byte as true.
        dest.writeByte(this.IsDefault ? (byte) 1 : (byte) 0);
        dest.writeInt(this.FriendCount);
        dest.writeInt(this.OrderNumber);
    }

    protected GroupInfo(Parcel in) {
        super(in);
        this.GroupName = in.readString();
        this.FriendType = in.readString();
        this.IsDefault = in.readByte() != 0;
        this.FriendCount = in.readInt();
        this.OrderNumber = in.readInt();
    }

    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel source) {
            return new GroupInfo(source);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };
}

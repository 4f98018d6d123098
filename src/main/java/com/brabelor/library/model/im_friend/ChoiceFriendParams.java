/*
 * Bundles the settings for a friend-choosing step: the FriendType to list, a group to disable, ids
 * that must stay checked, ids checked by default, two labels, a count limit and a display word.
 * The shorter constructors pass their values on to one of the two three-argument forms. Every
 * field is public, so callers can also set values after construction. The object crosses
 * components through an Android Parcel, and the writer and reader must keep one field order.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.enums.FriendType;

import java.util.ArrayList;
import java.util.List;

public class ChoiceFriendParams implements Parcelable{
    public FriendType friendType;    // 要选择的好友类型
    public GroupInfo disableGroup;    // 禁用的群
    public List<Long> checkedNoCancel;    // 必须选中
    public List<Long> defaultCheckedList;    // 默认选中
    public String title;
    public String buttonName;
    /**
     * Starts at 0, and no constructor changes it. Only setMaxCheckedCount or a direct write to the
     * field sets another value.
     */
    public int maxCheckedCount = 0;
    public String friendStr = "好友";


    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * show through this object.
     */
    public ChoiceFriendParams(FriendType friendType, GroupInfo disableGroup, List<Long> checkedNoCancel) {
        this.friendType = friendType;
        this.disableGroup = disableGroup;
        this.checkedNoCancel = checkedNoCancel;
    }

    public ChoiceFriendParams(FriendType friendType, long friend) {
        this(friendType, null, friend);
    }

    /**
     * Wraps the single id in a new list. For example, friend 1001 gives checkedNoCancel = [1001].
     */
    public ChoiceFriendParams(FriendType friendType, GroupInfo disableGroup, long friend) {
        List<Long> checkedNoCancel = new ArrayList<>();
        checkedNoCancel.add(friend);
        this.friendType = friendType;
        this.disableGroup = disableGroup;
        this.checkedNoCancel = checkedNoCancel;
    }

    public ChoiceFriendParams(FriendType friendType) {
        this(friendType, null);
    }

    public ChoiceFriendParams(FriendType friendType, GroupInfo disableGroup) {
        // null cannot bind to the primitive long overload, so this call picks the List constructor
        // and leaves checkedNoCancel null.
        this(friendType, disableGroup, null);
    }

    public void setMaxCheckedCount(int maxCheckedCount) {
        this.maxCheckedCount = maxCheckedCount;
    }

    /**
     * Replaces rather than appends: any earlier list is dropped for a new list holding only this
     * id.
     */
    public void setCheckedNoCancel(long friend) {
        List<Long> checkedNoCancel = new ArrayList<>();
        checkedNoCancel.add(friend);
        this.checkedNoCancel = checkedNoCancel;
    }

    protected ChoiceFriendParams(Parcel in) {
        int tmpFriendType = in.readInt();
        // -1 marks a missing type. Any other value is an ordinal, so reordering the FriendType
        // constants changes what previously written parcels decode to.
        this.friendType = tmpFriendType == -1 ? null : FriendType.values()[tmpFriendType];
        this.disableGroup = in.readParcelable(GroupInfo.class.getClassLoader());
        // Each list is created fresh before readList fills it, so a rebuilt object always has
        // non-null lists, even when the sender's lists were null.
        this.checkedNoCancel = new ArrayList<>();
        in.readList(checkedNoCancel, Long.class.getClassLoader());
        this.defaultCheckedList = new ArrayList<>();
        in.readList(defaultCheckedList, Long.class.getClassLoader());
        this.maxCheckedCount = in.readInt();
        this.title = in.readString();
        this.buttonName = in.readString();
        this.friendStr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the enum's position, or -1 for null. For example, if friendType is the third
        // constant, 2 is written, and values()[2] gives it back on the reading side.
        dest.writeInt(this.friendType == null ? -1 : this.friendType.ordinal());
        dest.writeParcelable(this.disableGroup, flags);
        dest.writeList(this.checkedNoCancel);
        dest.writeList(this.defaultCheckedList);
        dest.writeInt(this.maxCheckedCount);
        dest.writeString(this.title);
        dest.writeString(this.buttonName);
        dest.writeString(this.friendStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChoiceFriendParams> CREATOR = new Creator<ChoiceFriendParams>() {
        @Override
        public ChoiceFriendParams createFromParcel(Parcel in) {
            return new ChoiceFriendParams(in);
        }

        @Override
        public ChoiceFriendParams[] newArray(int size) {
            return new ChoiceFriendParams[size];
        }
    };
}

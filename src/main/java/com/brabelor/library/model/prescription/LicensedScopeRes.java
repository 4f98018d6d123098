/*
 * Forms a tree of scopes, with an ID, a name and an OnlineCount on each node and a Children list
 * of the same type. Parcelling recurses through Children: each child is written by its own
 * writeToParcel and rebuilt by this class's CREATOR.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 执业科室（含下级科室和在线医生数）
 */
public class LicensedScopeRes implements Parcelable {

    private long ID;
    private String Name;
    /**
     * OnlineCount is stored per node as received, and nothing here adds the children's counts into
     * the parent.
     */
    private int OnlineCount;
    private List<LicensedScopeRes> Children;

    public LicensedScopeRes() {
    }

    public long getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public int getOnlineCount() {
        return OnlineCount;
    }

    public List<LicensedScopeRes> getChildren() {
        return Children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeInt(this.OnlineCount);
        // Children comes last, so reading a node finishes only after its whole subtree. A node
        // with null Children writes -1, which ends the recursion at that node.
        dest.writeTypedList(this.Children);
    }

    protected LicensedScopeRes(Parcel in) {
        this.ID = in.readLong();
        this.Name = in.readString();
        this.OnlineCount = in.readInt();
        this.Children = in.createTypedArrayList(LicensedScopeRes.CREATOR);
    }

    public static final Creator<LicensedScopeRes> CREATOR = new Creator<LicensedScopeRes>() {
        @Override
        public LicensedScopeRes createFromParcel(Parcel source) {
            return new LicensedScopeRes(source);
        }

        @Override
        public LicensedScopeRes[] newArray(int size) {
            return new LicensedScopeRes[size];
        }
    };
}

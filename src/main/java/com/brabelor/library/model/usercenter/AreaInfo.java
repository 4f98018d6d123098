/*
 * One node of the province/city/district tree: an id, a name and a list of child nodes of the same
 * type, exposed only through getters.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 省市区（本地 area.json）
 */
public class AreaInfo implements Parcelable {

    private String id;
    private String name;
    private List<AreaInfo> children;

    public AreaInfo() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<AreaInfo> getChildren() {
        return children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // The children are written with this class's own writer and read with its own CREATOR, so
        // parcelling a province carries its whole subtree; a null list comes back as null rather
        // than empty.
        dest.writeTypedList(this.children);
    }

    protected AreaInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.children = in.createTypedArrayList(AreaInfo.CREATOR);
    }

    public static final Creator<AreaInfo> CREATOR = new Creator<AreaInfo>() {
        @Override
        public AreaInfo createFromParcel(Parcel source) {
            return new AreaInfo(source);
        }

        @Override
        public AreaInfo[] newArray(int size) {
            return new AreaInfo[size];
        }
    };
}

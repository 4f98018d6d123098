/*
 * Carries a tag cache result made of an update time, a need-update flag and a list of
 * ColumnChildInfo entries. It can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the three fields in the same order: time, then
 * flag, then list.
 */
package com.brabelor.library.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.learning.ColumnChildInfo;

import java.util.List;

public class TagCacheRes implements Parcelable {
    private long UpdateTime;

    private boolean NeedUpdate;

    private List<ColumnChildInfo> CacheData;

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        UpdateTime = updateTime;
    }

    public boolean isNeedUpdate() {
        return NeedUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        NeedUpdate = needUpdate;
    }

    public List<ColumnChildInfo> getCacheData() {
        return CacheData;
    }

    public void setCacheData(List<ColumnChildInfo> cacheData) {
        CacheData = cacheData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UpdateTime);
        // The flag is stored as one byte, 1 or 0, and any non-zero byte is read back as true.
        dest.writeByte(this.NeedUpdate ? (byte) 1 : (byte) 0);
        // A null CacheData survives the parcel as null. Its elements carry no class name, so
        // reading them relies on ColumnChildInfo.CREATOR.
        dest.writeTypedList(this.CacheData);
    }

    public TagCacheRes() {
    }

    /**
     * The reads must stay in the write order; moving the long after the byte would misalign every
     * later value.
     */
    protected TagCacheRes(Parcel in) {
        this.UpdateTime = in.readLong();
        this.NeedUpdate = in.readByte() != 0;
        this.CacheData = in.createTypedArrayList(ColumnChildInfo.CREATOR);
    }

    public static final Parcelable.Creator<TagCacheRes> CREATOR = new Parcelable.Creator<TagCacheRes>() {
        @Override
        public TagCacheRes createFromParcel(Parcel source) {
            return new TagCacheRes(source);
        }

        @Override
        public TagCacheRes[] newArray(int size) {
            return new TagCacheRes[size];
        }
    };
}

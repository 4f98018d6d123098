/*
 * A generic paged result: a list of T items plus paging counters and a LastID. Only the scalar
 * paging fields pass through the Parcel; the list itself is not written. The Parcel constructor
 * starts Data as a new empty ArrayList.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommonPager<T> implements Parcelable{

    private List<T> Data;
    private boolean IsPaging;
    private int PageCount;
    private int PageNo;
    private int PageSize;
    private int TotalRecordCount;
    /**
     * Kept as a long while the counters are ints. The parcel writes it last with writeLong, and it
     * must be read with readLong.
     */
    private long LastID;

    public long getLastID() {
        return LastID;
    }

    public void setLastID(long lastID) {
        LastID = lastID;
    }

    public List<T> getData() {
        return Data;
    }

    public void setData(List<T> Data) {
        this.Data = Data;
    }

    public boolean isPaging() {
        return IsPaging;
    }

    public void setPaging(boolean IsPaging) {
        this.IsPaging = IsPaging;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getPageNo() {
        return PageNo;
    }

    public void setPageNo(int PageNo) {
        this.PageNo = PageNo;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getTotalRecordCount() {
        return TotalRecordCount;
    }

    public void setTotalRecordCount(int TotalRecordCount) {
        this.TotalRecordCount = TotalRecordCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: the paging flag as a byte, then PageCount, PageNo, PageSize and
        // TotalRecordCount as ints, then LastID as a long. The Parcel constructor reads in that
        // same order.
        dest.writeByte(this.IsPaging ? (byte) 1 : (byte) 0);
        dest.writeInt(this.PageCount);
        dest.writeInt(this.PageNo);
        dest.writeInt(this.PageSize);
        dest.writeInt(this.TotalRecordCount);
        dest.writeLong(this.LastID);
    }

    public CommonPager() {
    }

    protected CommonPager(Parcel in) {
        // Data gets an empty list before the scalar reads, so a pager rebuilt from a Parcel
        // returns an empty list from getData, not null. One built with the no-argument constructor
        // returns null until setData is called.
        this.Data = new ArrayList<T>();
        this.IsPaging = in.readByte() != 0;
        this.PageCount = in.readInt();
        this.PageNo = in.readInt();
        this.PageSize = in.readInt();
        this.TotalRecordCount = in.readInt();
        this.LastID = in.readLong();
    }

    /**
     * CREATOR uses the raw type CommonPager, so the instances it builds carry no type argument and
     * callers must cast.
     */
    public static final Creator<CommonPager> CREATOR = new Creator<CommonPager>() {
        @Override
        public CommonPager createFromParcel(Parcel source) {
            return new CommonPager(source);
        }

        @Override
        public CommonPager[] newArray(int size) {
            return new CommonPager[size];
        }
    };
}

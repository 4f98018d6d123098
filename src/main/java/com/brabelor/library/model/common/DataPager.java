/*
 * Paging settings: a paging flag, a page size, a LastID and three optional strings (Desc, OrderBy
 * and NeedTotalRecordCount). Three public constructors each set a different subset of these
 * fields. The Parcel constructor restores all six in the order writeToParcel writes them.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class DataPager implements Parcelable {

    /**
     * Defaults: new DataPager() gives paging on with size 1, and new DataPager(20) keeps paging on
     * with size 20. The four-argument and Parcel constructors set both fields themselves.
     */
    private boolean IsPaging = true;//是否分页
    private int PageSize = 1;//每页条数
    private long LastID;//最后一个ID
    /**
     * Although described as true/false, this is a String, so it is sent as text and is null unless
     * set.
     */
    private String Desc;//获取方式：true/false
    private String OrderBy;//排序字段
    private String NeedTotalRecordCount;//是否需要总记录数

    public DataPager() {
    }

    public DataPager(int pageSize) {
        PageSize = pageSize;
    }

    protected DataPager(Parcel in) {
        this.IsPaging = in.readByte() != 0;
        this.PageSize = in.readInt();
        this.LastID = in.readLong();
        this.Desc = in.readString();
        this.OrderBy = in.readString();
        this.NeedTotalRecordCount = in.readString();
    }

    // PageNo is accepted but not stored
    public DataPager(boolean IsPaging,int PageNo,int PageSize,long LastID){
        // Desc, OrderBy and NeedTotalRecordCount stay null after this constructor.
        this.IsPaging = IsPaging;
        this.PageSize = PageSize;
        this.LastID = LastID;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public String getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(String orderBy) {
        OrderBy = orderBy;
    }

    public String getNeedTotalRecordCount() {
        return NeedTotalRecordCount;
    }

    public void setNeedTotalRecordCount(String needTotalRecordCount) {
        NeedTotalRecordCount = needTotalRecordCount;
    }

    public long getLastID() {
        return LastID;
    }

    public void setLastID(long lastID) {
        LastID = lastID;
    }

    public boolean isPaging() {
        return IsPaging;
    }

    public void setPaging(boolean IsPaging) {
        this.IsPaging = IsPaging;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag uses the same 1/0 byte encoding as the other classes. The three strings go last
        // and may be null.
        dest.writeByte(this.IsPaging ? (byte) 1 : (byte) 0);
        dest.writeInt(this.PageSize);
        dest.writeLong(this.LastID);
        dest.writeString(this.Desc);
        dest.writeString(this.OrderBy);
        dest.writeString(this.NeedTotalRecordCount);
    }

    public static final Creator<DataPager> CREATOR = new Creator<DataPager>() {
        @Override
        public DataPager createFromParcel(Parcel source) {
            return new DataPager(source);
        }

        @Override
        public DataPager[] newArray(int size) {
            return new DataPager[size];
        }
    };
}

/*
 * Wraps a DataPager together with a Name and a CreateDate string. The pager is parcelled as a
 * nested Parcelable ahead of the two strings.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分页 + 名称
 */

public class DataPagerReq implements Parcelable {

    private DataPager Pager;                //分页类
    private String Name;                    //名字
    private String CreateDate;              //创建日期

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public DataPager getPager() {
        return Pager;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the pager's class name with it, so a null Pager is allowed and
        // comes back as null.
        dest.writeParcelable(this.Pager, flags);
        dest.writeString(this.Name);
        dest.writeString(this.CreateDate);
    }

    public DataPagerReq() {
    }

    protected DataPagerReq(Parcel in) {
        // DataPager's class loader is supplied so the nested class named in the parcel can be
        // loaded when reading.
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        this.Name = in.readString();
        this.CreateDate = in.readString();
    }

    public static final Creator<DataPagerReq> CREATOR = new Creator<DataPagerReq>() {
        @Override
        public DataPagerReq createFromParcel(Parcel source) {
            return new DataPagerReq(source);
        }

        @Override
        public DataPagerReq[] newArray(int size) {
            return new DataPagerReq[size];
        }
    };
}

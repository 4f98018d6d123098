/*
 * Response giving a list of words, an update timestamp and a need-update flag, moved through a
 * Parcel as a string list, a long and one byte.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SensitiveWordInfoRes implements Parcelable
{
    /**
     * 敏感词汇数组(申报项-典型症状)
     */
    private List<String> Words;
    /**
     * 更新时间戳
     */
    private long UpdateTime;
    /**
     * 是否需要更新
     */
    private boolean NeedUpdate;

    public List<String> getWords()
    {
        return Words;
    }

    public void setWords(List<String> words)
    {
        Words = words;
    }

    public long getUpdateTime()
    {
        return UpdateTime;
    }

    public void setUpdateTime(long updateTime)
    {
        UpdateTime = updateTime;
    }

    public boolean isNeedUpdate()
    {
        return NeedUpdate;
    }

    public void setNeedUpdate(boolean needUpdate)
    {
        NeedUpdate = needUpdate;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null Words list is written as a null marker, and createStringArrayList then returns
        // null rather than an empty list; a non-null list reads back as a new ArrayList.
        dest.writeStringList(this.Words);
        dest.writeLong(this.UpdateTime);
        // The boolean is stored as one byte, 1 for true and 0 for false; the constructor treats
        // any nonzero byte as true.
        dest.writeByte(NeedUpdate ? (byte) 1 : (byte) 0);
    }

    public SensitiveWordInfoRes()
    {
    }

    protected SensitiveWordInfoRes(Parcel in)
    {
        // Reads in write order: the list, the long, then the flag byte.
        this.Words = in.createStringArrayList();
        this.UpdateTime = in.readLong();
        NeedUpdate = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SensitiveWordInfoRes> CREATOR = new Parcelable.Creator<SensitiveWordInfoRes>()
    {
        @Override
        public SensitiveWordInfoRes createFromParcel(Parcel source)
        {
            return new SensitiveWordInfoRes(source);
        }

        @Override
        public SensitiveWordInfoRes[] newArray(int size)
        {
            return new SensitiveWordInfoRes[size];
        }
    };
}

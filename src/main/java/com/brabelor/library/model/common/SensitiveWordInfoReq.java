/*
 * Request carrying an UpdateTime long and a UseType string, the latter limited by its comment to
 * Track, Chat or Detection, parcelled as a long then a string.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class SensitiveWordInfoReq implements Parcelable
{
    /**
     * Defaults to 0 when not set; this class never compares or checks it.
     */
    private long UpdateTime;
    /**
     * 使用端：Track、Chat、Detection
     */
    private String UseType;

    public long getUpdateTime()
    {
        return UpdateTime;
    }

    public void setUpdateTime(long updateTime)
    {
        UpdateTime = updateTime;
    }

    public String getUseType()
    {
        return UseType;
    }

    public void setUseType(String useType)
    {
        UseType = useType;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The long goes first and the string second; the Parcel constructor must call readLong
        // before readString, or both values come out wrong.
        dest.writeLong(this.UpdateTime);
        dest.writeString(this.UseType);
    }

    public SensitiveWordInfoReq()
    {
    }

    protected SensitiveWordInfoReq(Parcel in)
    {
        this.UpdateTime = in.readLong();
        this.UseType = in.readString();
    }

    public static final Parcelable.Creator<SensitiveWordInfoReq> CREATOR = new Parcelable.Creator<SensitiveWordInfoReq>()
    {
        @Override
        public SensitiveWordInfoReq createFromParcel(Parcel source)
        {
            return new SensitiveWordInfoReq(source);
        }

        @Override
        public SensitiveWordInfoReq[] newArray(int size)
        {
            return new SensitiveWordInfoReq[size];
        }
    };
}

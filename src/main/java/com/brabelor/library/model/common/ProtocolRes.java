/*
 * Name and target URL of one agreement, per the field comments, carried through a Parcel as two
 * strings, Name then Url.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ProtocolRes implements Parcelable
{
    /**
     * 协议名称
     */
    private String Name;
    /**
     * 协议跳转地址
     */
    private String Url;


    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public String getUrl()
    {
        return Url;
    }

    public void setUrl(String url)
    {
        Url = url;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The Parcel constructor reads Name then Url in this order; since both are strings,
        // swapping either side would silently swap the two values rather than fail.
        dest.writeString(this.Name);
        dest.writeString(this.Url);
    }

    public ProtocolRes()
    {
    }

    /**
     * Either field comes back null if it was null when written.
     */
    protected ProtocolRes(Parcel in)
    {
        this.Name = in.readString();
        this.Url = in.readString();
    }

    public static final Parcelable.Creator<ProtocolRes> CREATOR = new Parcelable.Creator<ProtocolRes>()
    {
        @Override
        public ProtocolRes createFromParcel(Parcel source)
        {
            return new ProtocolRes(source);
        }

        @Override
        public ProtocolRes[] newArray(int size)
        {
            return new ProtocolRes[size];
        }
    };
}

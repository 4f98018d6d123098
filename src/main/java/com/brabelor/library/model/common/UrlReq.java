/*
 * Wraps a single URL string so it can be passed in a Parcel: writeToParcel writes it, and the
 * Parcel constructor, called through CREATOR, reads it back, with null carried through unchanged.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class UrlReq implements Parcelable
{
    private String Url;

    public String getUrl()
    {
        return Url;
    }

    public void setUrl(String url)
    {
        Url = url;
    }

    public UrlReq()
    {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.Url);
    }

    protected UrlReq(Parcel in)
    {
        this.Url = in.readString();
    }

    /**
     * Android finds this static field by name when rebuilding an UrlReq from a Parcel.
     */
    public static final Parcelable.Creator<UrlReq> CREATOR = new Parcelable.Creator<UrlReq>()
    {
        @Override
        public UrlReq createFromParcel(Parcel source)
        {
            return new UrlReq(source);
        }

        @Override
        public UrlReq[] newArray(int size)
        {
            return new UrlReq[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }
}

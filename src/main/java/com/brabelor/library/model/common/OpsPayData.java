/*
 * Holds the payment-launch data that OpsPayRes carries in its PayData field, and moves it across
 * Android Parcels. Per the field comments, userName, path and miniProgramType are filled for one
 * path type and Url for another, so any mix of nulls is expected. The Parcel constructor must read
 * the fields in exactly the order writeToParcel writes them.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一网通OPS支付信息
 */

public class OpsPayData implements Parcelable
{
    /**
     * PathType='miniProgram' 时有值，URL无值
     * 用户原始id
     */
    private String userName;
    /**
     * PathType='miniProgram' 时有值，URL无值
     *路径
     */
    private String path;
    /**
     * PathType='miniProgram' 时有值，URL无值
     *小程序版本
     */
    private String miniProgramType;
    /**
     * PathType='Url' 时有值，小程序和APP无值
     */
    private String Url;

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public String getMiniProgramType()
    {
        return miniProgramType;
    }

    public void setMiniProgramType(String miniProgramType)
    {
        this.miniProgramType = miniProgramType;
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
        // Url is written first, ahead of the other three, even though it is declared last; the
        // Parcel constructor also reads it first, so both sides must change together.
        dest.writeString(this.Url);
        dest.writeString(this.userName);
        dest.writeString(this.path);
        dest.writeString(this.miniProgramType);
    }

    public OpsPayData()
    {
    }

    /**
     * Reached through CREATOR; readString returns null wherever a null was written.
     */
    protected OpsPayData(Parcel in)
    {
        this.Url = in.readString();
        this.userName = in.readString();
        this.path = in.readString();
        this.miniProgramType = in.readString();
    }

    public static final Parcelable.Creator<OpsPayData> CREATOR = new Parcelable.Creator<OpsPayData>()
    {
        @Override
        public OpsPayData createFromParcel(Parcel source)
        {
            return new OpsPayData(source);
        }

        @Override
        public OpsPayData[] newArray(int size)
        {
            return new OpsPayData[size];
        }
    };
}

/*
 * Payment response holding a PayType string and a nested OpsPayData, both carried through a
 * Parcel. Writing hands the nested object to OpsPayData's own writeToParcel, and reading rebuilds
 * it through OpsPayData.CREATOR.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一网通OPS 支付返回参数
 */

public class OpsPayRes implements Parcelable
{
    /**
     * 支付数据类型,（App端）
     */
    private String PayType;
    /**
     * 支付返回数据
     */
    private OpsPayData PayData;

    public String getPayType()
    {
        return PayType;
    }

    public void setPayType(String payType)
    {
        PayType = payType;
    }

    public OpsPayData getPayData()
    {
        return PayData;
    }

    public void setPayData(OpsPayData payData)
    {
        PayData = payData;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.PayType);
        // writeParcelable stores the nested class name before its content, and a null PayData is
        // written as a null marker that reads back as null.
        dest.writeParcelable(this.PayData, flags);
    }

    public OpsPayRes()
    {
    }

    protected OpsPayRes(Parcel in)
    {
        this.PayType = in.readString();
        // The class loader comes from OpsPayData and resolves the class name that writeParcelable
        // stored.
        this.PayData = in.readParcelable(OpsPayData.class.getClassLoader());
    }

    public static final Parcelable.Creator<OpsPayRes> CREATOR = new Parcelable.Creator<OpsPayRes>()
    {
        @Override
        public OpsPayRes createFromParcel(Parcel source)
        {
            return new OpsPayRes(source);
        }

        @Override
        public OpsPayRes[] newArray(int size)
        {
            return new OpsPayRes[size];
        }
    };
}

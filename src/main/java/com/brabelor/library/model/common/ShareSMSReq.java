/*
 * Request to share an object by SMS, holding the share type, its resource ID, a phone number and a
 * send flag, all plain strings parcelled in declaration order. Per the field comments, the meaning
 * of ShareObjectID follows ShareObject, for instance a doctor ID when ShareObject is Doctor.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareSMSReq implements Parcelable
{
    /**
     * 分享类型，Doctor=医生、Marketing=营销、Patient=患者
     */
    private String ShareObject;
    /**
     * 分享对象资源ID，Doctor则是医生ID，Marketing则是营销代码
     */
    private String ShareObjectID;
    /**
     * 分享手机号
     */
    private String MobileNumber;
    /**
     * 是否发送分享短信，1=直接发送，0=只返回分享链接
     */
    private String Send;

    /**
     * Send is a string rather than a boolean: "1" sends the message and "0" returns only the link,
     * and nothing here rejects other values.
     */
    public String getSend()
    {
        return Send;
    }

    public void setSend(String send)
    {
        Send = send;
    }

    public String getShareObject()
    {
        return ShareObject;
    }

    public void setShareObject(String shareObject)
    {
        ShareObject = shareObject;
    }

    public String getShareObjectID()
    {
        return ShareObjectID;
    }

    public void setShareObjectID(String shareObjectID)
    {
        ShareObjectID = shareObjectID;
    }

    public String getMobileNumber()
    {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber)
    {
        MobileNumber = mobileNumber;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The Parcel constructor reads these four strings in the same order; because all are
        // strings, a mismatch would swap values silently instead of failing.
        dest.writeString(this.ShareObject);
        dest.writeString(this.ShareObjectID);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.Send);
    }

    public ShareSMSReq()
    {
    }

    protected ShareSMSReq(Parcel in)
    {
        this.ShareObject = in.readString();
        this.ShareObjectID = in.readString();
        this.MobileNumber = in.readString();
        this.Send = in.readString();
    }

    public static final Parcelable.Creator<ShareSMSReq> CREATOR = new Parcelable.Creator<ShareSMSReq>()
    {
        @Override
        public ShareSMSReq createFromParcel(Parcel source)
        {
            return new ShareSMSReq(source);
        }

        @Override
        public ShareSMSReq[] newArray(int size)
        {
            return new ShareSMSReq[size];
        }
    };
}

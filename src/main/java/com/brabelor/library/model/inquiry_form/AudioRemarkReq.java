/*
 * Describes one audio attachment: a Url, text Content, Length and Time as longs, a free-text
 * Remark and an int OrderNumber. Lists of it are embedded in the diagnosis-note classes, which
 * write them with writeTypedList and rebuild them through this class's CREATOR. Its parcel layout
 * is therefore shared by all of them.
 */
package com.brabelor.library.model.inquiry_form;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioRemarkReq implements Parcelable {

    private String Url;
    private String Content;
    private long Length;
    private long Time;
    private String Remark;
    private int OrderNumber;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public long getLength() {
        return Length;
    }

    public void setLength(long length) {
        Length = length;
    }

    public long getTime() {
        return Time;
    }

    public void setTime(long time) {
        Time = time;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six values go out in declaration order, and any change here must be repeated in
        // AudioRemarkReq(Parcel). Because these records sit inside other parcels, a mismatch would
        // also misplace every field the outer object reads after its audio list.
        dest.writeString(this.Url);
        dest.writeString(this.Content);
        dest.writeLong(this.Length);
        dest.writeLong(this.Time);
        dest.writeString(this.Remark);
        dest.writeInt(this.OrderNumber);
    }

    public AudioRemarkReq() {
    }

    /**
     * Reads the string, string, long, long, string, int sequence written above. Length and Time
     * must both stay longs, or the following reads drift.
     */
    protected AudioRemarkReq(Parcel in) {
        this.Url = in.readString();
        this.Content = in.readString();
        this.Length = in.readLong();
        this.Time = in.readLong();
        this.Remark = in.readString();
        this.OrderNumber = in.readInt();
    }

    /**
     * createTypedArrayList in the note classes calls createFromParcel once per list element.
     */
    public static final Creator<AudioRemarkReq> CREATOR = new Creator<AudioRemarkReq>() {
        @Override
        public AudioRemarkReq createFromParcel(Parcel source) {
            return new AudioRemarkReq(source);
        }

        @Override
        public AudioRemarkReq[] newArray(int size) {
            return new AudioRemarkReq[size];
        }
    };
}

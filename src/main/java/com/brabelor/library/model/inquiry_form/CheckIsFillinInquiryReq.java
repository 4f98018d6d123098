/*
 * Request carrying two user numbers, FromUserNumber and ToUserNumber, made parcelable for passing
 * between Android components. Both are longs, written From then To, and read back in the same
 * order by the protected constructor.
 */
package com.brabelor.library.model.inquiry_form;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckIsFillinInquiryReq implements Parcelable {

    private long FromUserNumber;
    private long ToUserNumber;

    public long getFromUserNumber() {
        return FromUserNumber;
    }

    public void setFromUserNumber(long fromUserNumber) {
        FromUserNumber = fromUserNumber;
    }

    public long getToUserNumber() {
        return ToUserNumber;
    }

    public void setToUserNumber(long toUserNumber) {
        ToUserNumber = toUserNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values are longs, so swapping only these writes would not fail. It would silently
        // exchange the two numbers on the reading side.
        dest.writeLong(this.FromUserNumber);
        dest.writeLong(this.ToUserNumber);
    }

    /**
     * Leaves both numbers at 0 until the setters run.
     */
    public CheckIsFillinInquiryReq() {
    }

    protected CheckIsFillinInquiryReq(Parcel in) {
        this.FromUserNumber = in.readLong();
        this.ToUserNumber = in.readLong();
    }

    public static final Creator<CheckIsFillinInquiryReq> CREATOR = new Creator<CheckIsFillinInquiryReq>() {
        @Override
        public CheckIsFillinInquiryReq createFromParcel(Parcel source) {
            return new CheckIsFillinInquiryReq(source);
        }

        @Override
        public CheckIsFillinInquiryReq[] newArray(int size) {
            return new CheckIsFillinInquiryReq[size];
        }
    };
}

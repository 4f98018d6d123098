/*
 * Holds a sender and a receiver user number as two longs and parcels them, sender first. The
 * Parcel constructor reads them back in the same order, and CREATOR uses it to rebuild instances.
 */
package com.brabelor.library.model.inquiry_form;

import android.os.Parcel;
import android.os.Parcelable;

public class SendFillinInquiryReq implements Parcelable {
    /**
     * Both numbers are primitive longs, so a request whose setters were never called parcels 0 for
     * each.
     */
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
        // FromUserNumber must come before ToUserNumber here and in the constructor; reversing only
        // one side would swap the two users without any error.
        dest.writeLong(this.FromUserNumber);
        dest.writeLong(this.ToUserNumber);
    }

    public SendFillinInquiryReq() {
    }

    protected SendFillinInquiryReq(Parcel in) {
        this.FromUserNumber = in.readLong();
        this.ToUserNumber = in.readLong();
    }

    public static final Creator<SendFillinInquiryReq> CREATOR = new Creator<SendFillinInquiryReq>() {
        @Override
        public SendFillinInquiryReq createFromParcel(Parcel source) {
            return new SendFillinInquiryReq(source);
        }

        @Override
        public SendFillinInquiryReq[] newArray(int size) {
            return new SendFillinInquiryReq[size];
        }
    };
}

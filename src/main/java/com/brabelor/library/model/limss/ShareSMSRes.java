/*
 * Carries a target mobile number and the text of an SMS as an Android Parcelable. The two strings
 * are written number first and then content, and the protected constructor, reached through
 * CREATOR, reads them in that same order.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareSMSRes implements Parcelable {
    /**
     * @apiSuccess {String} MobileNumber 短信内容目标电话号码
     */
    private String MobileNumber;

    /**
     * @apiSuccess {String} Content 短信内容
     */
    private String Content;

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values are strings, so the order is the only thing telling them apart. Reading them
        // in reverse would put the message text into MobileNumber.
        dest.writeString(this.MobileNumber);
        dest.writeString(this.Content);
    }

    public ShareSMSRes() {
    }

    /**
     * Mirrors writeToParcel. Null values come back as null.
     */
    protected ShareSMSRes(Parcel in) {
        this.MobileNumber = in.readString();
        this.Content = in.readString();
    }

    public static final Creator<ShareSMSRes> CREATOR = new Creator<ShareSMSRes>() {
        @Override
        public ShareSMSRes createFromParcel(Parcel source) {
            return new ShareSMSRes(source);
        }

        @Override
        public ShareSMSRes[] newArray(int size) {
            return new ShareSMSRes[size];
        }
    };
}

/*
 * Holds one key and value pair as public strings that travel through a Parcel, written and read in
 * the order Key then Value.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网页Cookie键值
 */
public class CookieInfo implements Parcelable {

    public String Key;
    public String Value;

    public CookieInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Key);
        dest.writeString(this.Value);
    }

    /**
     * The reads must follow the write order exactly; swapping them would put the value text into
     * Key and the key text into Value.
     */
    protected CookieInfo(Parcel in) {
        this.Key = in.readString();
        this.Value = in.readString();
    }

    public static final Creator<CookieInfo> CREATOR = new Creator<CookieInfo>() {
        @Override
        public CookieInfo createFromParcel(Parcel source) {
            return new CookieInfo(source);
        }

        @Override
        public CookieInfo[] newArray(int size) {
            return new CookieInfo[size];
        }
    };
}

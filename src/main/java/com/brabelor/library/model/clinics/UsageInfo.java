/*
 * A pair of strings with getters and setters, parcelled Key first and then Value.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用法用量选项（Key 显示文字，Value 取值）
 */
public class UsageInfo implements Parcelable {

    private String Key;
    private String Value;

    public UsageInfo() {
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        this.Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads Key and then Value. Because both are strings, swapping the order
        // on one side would exchange them silently instead of failing. Null values are carried
        // through by writeString and readString.
        dest.writeString(this.Key);
        dest.writeString(this.Value);
    }

    protected UsageInfo(Parcel in) {
        this.Key = in.readString();
        this.Value = in.readString();
    }

    public static final Creator<UsageInfo> CREATOR = new Creator<UsageInfo>() {
        @Override
        public UsageInfo createFromParcel(Parcel source) {
            return new UsageInfo(source);
        }

        @Override
        public UsageInfo[] newArray(int size) {
            return new UsageInfo[size];
        }
    };
}

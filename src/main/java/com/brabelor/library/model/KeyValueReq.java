/*
 * Carries one profile field change as a name type plus a value, and can be written into and
 * rebuilt from a Parcel.
 */
package com.brabelor.library.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单项资料修改（名称类型 + 值）
 */
public class KeyValueReq implements Parcelable {

    private String NameType;
    private String Value;

    public KeyValueReq() {
    }

    public void setNameType(String nameType) {
        this.NameType = nameType;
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
        // Write order must match the Parcel constructor, NameType first and then Value, or the two
        // strings swap.
        dest.writeString(this.NameType);
        dest.writeString(this.Value);
    }

    protected KeyValueReq(Parcel in) {
        this.NameType = in.readString();
        // Reads in writeToParcel's order; a null written there comes back as null.
        this.Value = in.readString();
    }

    /**
     * Android finds this static CREATOR by name when it rebuilds instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<KeyValueReq> CREATOR = new Creator<KeyValueReq>() {
        @Override
        public KeyValueReq createFromParcel(Parcel source) {
            return new KeyValueReq(source);
        }

        @Override
        public KeyValueReq[] newArray(int size) {
            return new KeyValueReq[size];
        }
    };
}

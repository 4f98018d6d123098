/*
 * Wraps a single int count so it can travel as a Parcelable. The value is written and read as one
 * int.
 */
package com.brabelor.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CountRes implements Parcelable {

    /**
     * This stays 0 until it is set. A zero therefore cannot be told apart from a count that was
     * never filled in.
     */
    private int Count;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.Count);
    }

    public CountRes() {
    }

    /**
     * This reads back exactly the one int that writeToParcel wrote, so the two methods must change
     * together.
     */
    protected CountRes(Parcel in) {
        this.Count = in.readInt();
    }

    public static final Creator<CountRes> CREATOR = new Creator<CountRes>() {
        @Override
        public CountRes createFromParcel(Parcel source) {
            return new CountRes(source);
        }

        @Override
        public CountRes[] newArray(int size) {
            return new CountRes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Wraps a single integer count and makes it Parcelable, so it can be handed between Android
 * components as one int in the parcel.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class ReckonCountRes implements Parcelable {

    private int Count;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Count);
    }

    public ReckonCountRes() {
    }

    /**
     * Reads back the one int that writeToParcel writes; an object made with the no-argument
     * constructor reports a count of 0.
     */
    protected ReckonCountRes(Parcel in) {
        this.Count = in.readInt();
    }

    public static final Parcelable.Creator<ReckonCountRes> CREATOR = new Parcelable.Creator<ReckonCountRes>() {
        public ReckonCountRes createFromParcel(Parcel source) {
            return new ReckonCountRes(source);
        }

        public ReckonCountRes[] newArray(int size) {
            return new ReckonCountRes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

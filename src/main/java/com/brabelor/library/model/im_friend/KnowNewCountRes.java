/*
 * Holds one int Count with a get/set pair, and carries it through an Android Parcel as a single
 * int.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

public class KnowNewCountRes implements Parcelable {
    private int Count;

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value, so the reader's single readInt lines up with it.
        dest.writeInt(this.Count);
    }

    /**
     * Count starts at 0 until it is set or read from a Parcel.
     */
    public KnowNewCountRes() {
    }

    protected KnowNewCountRes(Parcel in) {
        this.Count = in.readInt();
    }

    public static final Parcelable.Creator<KnowNewCountRes> CREATOR = new Parcelable.Creator<KnowNewCountRes>() {
        @Override
        public KnowNewCountRes createFromParcel(Parcel source) {
            return new KnowNewCountRes(source);
        }

        @Override
        public KnowNewCountRes[] newArray(int size) {
            return new KnowNewCountRes[size];
        }
    };
}

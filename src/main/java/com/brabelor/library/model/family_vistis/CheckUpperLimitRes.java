/*
 * Holds a single count value and makes it Parcelable so it can travel inside an Android Intent or
 * Bundle. writeToParcel and the Parcel constructor move that one int, and the CREATOR ties them
 * together when Android rebuilds the object.
 */
package com.brabelor.library.model.family_vistis;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 检查是否达到就诊人上限
 */

public class CheckUpperLimitRes implements Parcelable {


    /**
     * RelationshipCount : 0
     */

    private int RelationshipCount;

    public int getRelationshipCount() {
        return RelationshipCount;
    }

    public void setRelationshipCount(int RelationshipCount) {
        this.RelationshipCount = RelationshipCount;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.RelationshipCount);
    }

    public CheckUpperLimitRes() {
    }

    /**
     * Reads the one int that writeToParcel writes; the read must match that write for the object
     * to round-trip.
     */
    protected CheckUpperLimitRes(Parcel in) {
        this.RelationshipCount = in.readInt();
    }

    /**
     * Android looks up CREATOR by name to rebuild instances, so it must stay public static final.
     */
    public static final Parcelable.Creator<CheckUpperLimitRes> CREATOR = new Parcelable.Creator<CheckUpperLimitRes>() {
        @Override
        public CheckUpperLimitRes createFromParcel(Parcel source) {
            return new CheckUpperLimitRes(source);
        }

        @Override
        public CheckUpperLimitRes[] newArray(int size) {
            return new CheckUpperLimitRes[size];
        }
    };
}

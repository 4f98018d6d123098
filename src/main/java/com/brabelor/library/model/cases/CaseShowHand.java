/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a round trip through CREATOR gives a fresh, empty instance.
 */
package com.brabelor.library.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 病例的展示设置
 */
public class CaseShowHand implements Parcelable {

    public CaseShowHand() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added later must be written here and read in the Parcel constructor in the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected CaseShowHand(Parcel in) {
    }

    public static final Creator<CaseShowHand> CREATOR = new Creator<CaseShowHand>() {
        @Override
        public CaseShowHand createFromParcel(Parcel source) {
            return new CaseShowHand(source);
        }

        @Override
        public CaseShowHand[] newArray(int size) {
            return new CaseShowHand[size];
        }
    };
}

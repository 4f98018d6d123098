/*
 * Has no state. Parcelling writes zero fields, and CREATOR rebuilds an empty instance from
 * whatever parcel it is given.
 */
package com.brabelor.library.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 病例音频
 */
public class CasesAudio implements Parcelable {

    public CasesAudio() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The body is empty to match the empty Parcel constructor, and the two must grow together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected CasesAudio(Parcel in) {
    }

    public static final Creator<CasesAudio> CREATOR = new Creator<CasesAudio>() {
        @Override
        public CasesAudio createFromParcel(Parcel source) {
            return new CasesAudio(source);
        }

        @Override
        public CasesAudio[] newArray(int size) {
            return new CasesAudio[size];
        }
    };
}

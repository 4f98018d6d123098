/*
 * A Parcelable with no fields, so writing to and reading from a Parcel move no data.
 */
package com.brabelor.library.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 各状态的病例数
 */
public class CaseCountResult implements Parcelable {

    public CaseCountResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing; the Parcel constructor correspondingly reads nothing, so the two stay in
     * step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected CaseCountResult(Parcel in) {
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances and arrays.
     */
    public static final Creator<CaseCountResult> CREATOR = new Creator<CaseCountResult>() {
        @Override
        public CaseCountResult createFromParcel(Parcel source) {
            return new CaseCountResult(source);
        }

        @Override
        public CaseCountResult[] newArray(int size) {
            return new CaseCountResult[size];
        }
    };
}

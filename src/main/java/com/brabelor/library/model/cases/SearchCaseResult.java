/*
 * Declares no fields, so a parcel round trip moves zero data and CREATOR returns a new empty
 * instance each time.
 */
package com.brabelor.library.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 病例搜索结果
 */
public class SearchCaseResult implements Parcelable {

    public SearchCaseResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty, mirroring the constructor. Adding a field here without adding its read there would
     * shift every later value in a shared parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected SearchCaseResult(Parcel in) {
    }

    public static final Creator<SearchCaseResult> CREATOR = new Creator<SearchCaseResult>() {
        @Override
        public SearchCaseResult createFromParcel(Parcel source) {
            return new SearchCaseResult(source);
        }

        @Override
        public SearchCaseResult[] newArray(int size) {
            return new SearchCaseResult[size];
        }
    };
}

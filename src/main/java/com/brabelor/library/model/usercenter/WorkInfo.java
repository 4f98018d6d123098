/*
 * Parcelable holder for a work record that declares no fields: writeToParcel writes nothing and
 * the Parcel constructor reads nothing, so a round trip yields an empty instance.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 工作经历
 */
public class WorkInfo implements Parcelable {

    public WorkInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * An added field must be written here and read at the same spot in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected WorkInfo(Parcel in) {
    }

    public static final Creator<WorkInfo> CREATOR = new Creator<WorkInfo>() {
        @Override
        public WorkInfo createFromParcel(Parcel source) {
            return new WorkInfo(source);
        }

        @Override
        public WorkInfo[] newArray(int size) {
            return new WorkInfo[size];
        }
    };
}

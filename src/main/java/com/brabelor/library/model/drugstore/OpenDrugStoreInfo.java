/*
 * An empty Parcelable whose write and read steps both do nothing, so parcelling it carries no
 * field values.
 */
package com.brabelor.library.model.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开通药店结果
 */
public class OpenDrugStoreInfo implements Parcelable {

    public OpenDrugStoreInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Reads nothing from in. If fields are added, their reads must match the order used in
     * writeToParcel.
     */
    protected OpenDrugStoreInfo(Parcel in) {
    }

    public static final Creator<OpenDrugStoreInfo> CREATOR = new Creator<OpenDrugStoreInfo>() {
        @Override
        public OpenDrugStoreInfo createFromParcel(Parcel source) {
            return new OpenDrugStoreInfo(source);
        }

        @Override
        public OpenDrugStoreInfo[] newArray(int size) {
            return new OpenDrugStoreInfo[size];
        }
    };
}

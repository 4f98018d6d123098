/*
 * Holds three strings, Action, SourceType and SourceData, parcelled in that order. Only SourceData
 * has a setter, so callers can replace the data while Action and SourceType keep the values they
 * were created with.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫码解析结果
 */
public class ScanCodeResult implements Parcelable {

    private String Action;
    private String SourceType;
    /**
     * May be null; writeString and readString pass null through as null.
     */
    private String SourceData;

    public ScanCodeResult() {
    }

    public String getAction() {
        return Action;
    }

    public String getSourceType() {
        return SourceType;
    }

    public String getSourceData() {
        return SourceData;
    }

    /**
     * Replaces only SourceData, and the new value is what writeToParcel then sends as the third
     * string.
     */
    public void setSourceData(String sourceData) {
        this.SourceData = sourceData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Action);
        dest.writeString(this.SourceType);
        dest.writeString(this.SourceData);
    }

    protected ScanCodeResult(Parcel in) {
        this.Action = in.readString();
        this.SourceType = in.readString();
        this.SourceData = in.readString();
    }

    public static final Creator<ScanCodeResult> CREATOR = new Creator<ScanCodeResult>() {
        @Override
        public ScanCodeResult createFromParcel(Parcel source) {
            return new ScanCodeResult(source);
        }

        @Override
        public ScanCodeResult[] newArray(int size) {
            return new ScanCodeResult[size];
        }
    };
}

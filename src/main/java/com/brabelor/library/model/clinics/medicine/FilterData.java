/*
 * Name/value pair for a medicine filter, read through getters and carried as a Parcelable. The
 * class comment says Value holds comma-separated options, but nothing here splits it.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 药品筛选项（Value 为逗号分隔的可选值）
 */
public class FilterData implements Parcelable {

    private String Name;
    private String Value;

    public FilterData() {
    }

    public String getName() {
        return Name;
    }

    public String getValue() {
        return Value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name is written before Value, and the constructor reads them in that order; swapping
        // only one side would exchange the two strings.
        dest.writeString(this.Name);
        dest.writeString(this.Value);
    }

    protected FilterData(Parcel in) {
        this.Name = in.readString();
        this.Value = in.readString();
    }

    public static final Creator<FilterData> CREATOR = new Creator<FilterData>() {
        @Override
        public FilterData createFromParcel(Parcel source) {
            return new FilterData(source);
        }

        @Override
        public FilterData[] newArray(int size) {
            return new FilterData[size];
        }
    };
}

/*
 * Groups a Date string with its list of LearningShareInfo entries. They are parcelled as the
 * string followed by a typed list rebuilt with LearningShareInfo.CREATOR.
 */
package com.brabelor.library.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 某一天的学习分享
 */
public class LearningShareDay implements Parcelable {

    /**
     * Date is kept as a plain string, and no parsing or format check happens here.
     */
    private String Date;
    private List<LearningShareInfo> Data;

    public LearningShareDay() {
    }

    public String getDate() {
        return Date;
    }

    public List<LearningShareInfo> getData() {
        return Data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Date);
        // A null Data list round-trips as null, and an empty one as empty.
        dest.writeTypedList(this.Data);
    }

    protected LearningShareDay(Parcel in) {
        this.Date = in.readString();
        this.Data = in.createTypedArrayList(LearningShareInfo.CREATOR);
    }

    public static final Creator<LearningShareDay> CREATOR = new Creator<LearningShareDay>() {
        @Override
        public LearningShareDay createFromParcel(Parcel source) {
            return new LearningShareDay(source);
        }

        @Override
        public LearningShareDay[] newArray(int size) {
            return new LearningShareDay[size];
        }
    };
}

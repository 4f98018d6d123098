/*
 * Carries the number of unread reports and parcels it as a single int, which CREATOR reads back
 * through the matching Parcel constructor.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class LIMReportCountRes implements Parcelable {

    /**
     * Starts at 0 when the object is built with the no-argument constructor. The value read from a
     * Parcel is used as it is, with no check that it is non-negative.
     */
    private int ReportUnReadCount;

    public int getReportUnReadCount() {
        return ReportUnReadCount;
    }

    public void setReportUnReadCount(int reportUnReadCount) {
        ReportUnReadCount = reportUnReadCount;
    }

    public static final Creator<LIMReportCountRes> CREATOR = new Creator<LIMReportCountRes>() {
        @Override
        public LIMReportCountRes createFromParcel(Parcel in) {
            return new LIMReportCountRes(in);
        }

        @Override
        public LIMReportCountRes[] newArray(int size) {
            return new LIMReportCountRes[size];
        }
    };

    public LIMReportCountRes() {
    }

    protected LIMReportCountRes(Parcel in) {
        ReportUnReadCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ReportUnReadCount);
    }
}

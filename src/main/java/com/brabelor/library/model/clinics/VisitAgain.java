/*
 * Extends CommonObject with two read-only long numbers and two strings, and parcels them after the
 * parent's own data.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

/**
 * 复诊计划
 */
public class VisitAgain extends CommonObject {

    private long DoctorNumber;
    private long UserNumber;
    private String Explain;
    private String VisitTime;

    public VisitAgain() {
    }

    public long getDoctorNumber() {
        return DoctorNumber;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public String getExplain() {
        return Explain;
    }

    public String getVisitTime() {
        return VisitTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent must write first and super(in) must read first, because the Parcel is one
        // sequential stream. The four own fields then follow as long, long, string, string.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.DoctorNumber);
        dest.writeLong(this.UserNumber);
        dest.writeString(this.Explain);
        dest.writeString(this.VisitTime);
    }

    /**
     * Java requires super(in) as the first statement, which matches writeToParcel putting the
     * parent's data first. The reads after it must keep the long, long, string, string order.
     */
    protected VisitAgain(Parcel in) {
        super(in);
        this.DoctorNumber = in.readLong();
        this.UserNumber = in.readLong();
        this.Explain = in.readString();
        this.VisitTime = in.readString();
    }

    public static final Creator<VisitAgain> CREATOR = new Creator<VisitAgain>() {
        @Override
        public VisitAgain createFromParcel(Parcel source) {
            return new VisitAgain(source);
        }

        @Override
        public VisitAgain[] newArray(int size) {
            return new VisitAgain[size];
        }
    };
}

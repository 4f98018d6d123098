/*
 * Carries one visit-time string as a Parcelable request; the time stays plain text, so nothing
 * here checks its format.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckVisitTimeReq implements Parcelable {
    private String VisitTime;

    public String getVisitTime() {
        return VisitTime;
    }

    public void setVisitTime(String visitTime) {
        VisitTime = visitTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and the Parcel constructor reads it back as null, so an unset
        // time survives a round trip.
        dest.writeString(this.VisitTime);
    }

    public CheckVisitTimeReq() {
    }

    protected CheckVisitTimeReq(Parcel in) {
        this.VisitTime = in.readString();
    }

    /**
     * Android looks this up by name when it unparcels this type; newArray backs reads of typed
     * arrays.
     */
    public static final Parcelable.Creator<CheckVisitTimeReq> CREATOR = new Parcelable.Creator<CheckVisitTimeReq>() {
        @Override
        public CheckVisitTimeReq createFromParcel(Parcel source) {
            return new CheckVisitTimeReq(source);
        }

        @Override
        public CheckVisitTimeReq[] newArray(int size) {
            return new CheckVisitTimeReq[size];
        }
    };
}

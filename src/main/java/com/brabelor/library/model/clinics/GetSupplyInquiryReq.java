/*
 * Carries a single long, UserHealthyID, as a Parcelable request; it is the only value written and
 * read.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

public class GetSupplyInquiryReq implements Parcelable {
    /**
     * Defaults to 0 when never set, and 0 is parcelled like any other value.
     */
    private long UserHealthyID;

    public long getUserHealthyID() {
        return UserHealthyID;
    }

    public void setUserHealthyID(long userHealthyID) {
        UserHealthyID = userHealthyID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One writeLong here is matched by one readLong in the Parcel constructor. A field added
        // later must be appended at the same spot on both sides.
        dest.writeLong(this.UserHealthyID);
    }

    public GetSupplyInquiryReq() {
    }

    protected GetSupplyInquiryReq(Parcel in) {
        this.UserHealthyID = in.readLong();
    }

    public static final Parcelable.Creator<GetSupplyInquiryReq> CREATOR = new Parcelable.Creator<GetSupplyInquiryReq>() {
        @Override
        public GetSupplyInquiryReq createFromParcel(Parcel source) {
            return new GetSupplyInquiryReq(source);
        }

        @Override
        public GetSupplyInquiryReq[] newArray(int size) {
            return new GetSupplyInquiryReq[size];
        }
    };
}

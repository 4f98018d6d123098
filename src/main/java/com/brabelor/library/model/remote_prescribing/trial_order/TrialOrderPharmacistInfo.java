/*
 * Holds a pharmacist's name and user number for a trial order and moves them through an Android
 * Parcel as a string followed by a long.
 */
package com.brabelor.library.model.remote_prescribing.trial_order;

import android.os.Parcel;
import android.os.Parcelable;

public class TrialOrderPharmacistInfo implements Parcelable {


    /**
     * UserNumber : 100171
     */

    private String TrueName;
    /**
     * A primitive, so an unset number is 0 after a round trip.
     */
    private long UserNumber;

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long UserNumber) {
        this.UserNumber = UserNumber;
    }

    public TrialOrderPharmacistInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TrueName);
        dest.writeLong(this.UserNumber);
    }

    /**
     * Reads the string before the long, as writeToParcel wrote them, and reading in any other
     * order would misread the bytes.
     */
    protected TrialOrderPharmacistInfo(Parcel in) {
        this.TrueName = in.readString();
        this.UserNumber = in.readLong();
    }

    /**
     * Used when this object is read back from inside UserHealthyPharmacistTrialOrderInfo.
     */
    public static final Parcelable.Creator<TrialOrderPharmacistInfo> CREATOR = new Parcelable.Creator<TrialOrderPharmacistInfo>() {
        @Override
        public TrialOrderPharmacistInfo createFromParcel(Parcel source) {
            return new TrialOrderPharmacistInfo(source);
        }

        @Override
        public TrialOrderPharmacistInfo[] newArray(int size) {
            return new TrialOrderPharmacistInfo[size];
        }
    };
}

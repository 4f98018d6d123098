/*
 * Describes one trial order by its patient record id, pharmacist number, prescription type, trial
 * status and prescription link, and copies itself through an Android Parcel. writeToParcel and the
 * Parcel constructor share a fixed layout of two longs followed by three strings, and CREATOR
 * calls that constructor. A new field therefore has to be added to both methods at the same
 * position.
 */
package com.brabelor.library.model.remote_prescribing.trial_order;

import android.os.Parcel;
import android.os.Parcelable;

public class TrialOrderDetailInfo implements Parcelable {


    /**
     * UserHealthyID : 2
     * PharmacistUserNumber : 100171
     * PrescriptionType : 9
     * TrialStatus : 0
     */

    private long UserHealthyID;
    /**
     * Like UserHealthyID above, this primitive long is 0 when unset and is written as a value,
     * while the String fields below may be written as null.
     */
    private long PharmacistUserNumber;
    /**
     * PrescriptionType and TrialStatus are held as strings here, so their values pass through
     * without being parsed.
     */
    private String PrescriptionType;
    private String TrialStatus;
    private String PrescriptionUrl;

    public long getUserHealthyID() {
        return UserHealthyID;
    }

    public void setUserHealthyID(long UserHealthyID) {
        this.UserHealthyID = UserHealthyID;
    }

    public long getPharmacistUserNumber() {
        return PharmacistUserNumber;
    }

    public void setPharmacistUserNumber(long PharmacistUserNumber) {
        this.PharmacistUserNumber = PharmacistUserNumber;
    }

    public String getPrescriptionType() {
        return PrescriptionType;
    }

    public void setPrescriptionType(String PrescriptionType) {
        this.PrescriptionType = PrescriptionType;
    }

    public String getTrialStatus() {
        return TrialStatus;
    }

    public void setTrialStatus(String TrialStatus) {
        this.TrialStatus = TrialStatus;
    }

    public String getPrescriptionUrl() {
        return PrescriptionUrl;
    }

    public void setPrescriptionUrl(String PrescriptionUrl) {
        this.PrescriptionUrl = PrescriptionUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UserHealthyID);
        dest.writeLong(this.PharmacistUserNumber);
        dest.writeString(this.PrescriptionType);
        dest.writeString(this.TrialStatus);
        dest.writeString(this.PrescriptionUrl);
    }

    public TrialOrderDetailInfo() {
    }

    /**
     * Reads long, long, string, string, string to match writeToParcel, and a read of the wrong
     * type at any step would shift every later field.
     */
    protected TrialOrderDetailInfo(Parcel in) {
        this.UserHealthyID = in.readLong();
        this.PharmacistUserNumber = in.readLong();
        this.PrescriptionType = in.readString();
        this.TrialStatus = in.readString();
        this.PrescriptionUrl = in.readString();
    }

    public static final Parcelable.Creator<TrialOrderDetailInfo> CREATOR = new Parcelable.Creator<TrialOrderDetailInfo>() {
        @Override
        public TrialOrderDetailInfo createFromParcel(Parcel source) {
            return new TrialOrderDetailInfo(source);
        }

        @Override
        public TrialOrderDetailInfo[] newArray(int size) {
            return new TrialOrderDetailInfo[size];
        }
    };
}

/*
 * Holds a doctor's name, licensed scope and user number for a trial order and serializes them to
 * an Android Parcel as two strings followed by a long.
 */
package com.brabelor.library.model.remote_prescribing.trial_order;

import android.os.Parcel;
import android.os.Parcelable;

public class TrialOrderDoctorInfo implements Parcelable {

    /**
     * LicensedScope : 儿科断卡和
     * UserNumber : 100298
     */

    private String TrueName;
    private String LicensedScope;
    /**
     * Kept as a primitive long, so an unset number is written and read back as 0, not as null.
     */
    private long UserNumber;

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getLicensedScope() {
        return LicensedScope;
    }

    public void setLicensedScope(String LicensedScope) {
        this.LicensedScope = LicensedScope;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long UserNumber) {
        this.UserNumber = UserNumber;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order of name, scope and number must mirror the Parcel constructor exactly,
     * because a Parcel stores values by position and has no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TrueName);
        dest.writeString(this.LicensedScope);
        dest.writeLong(this.UserNumber);
    }

    public TrialOrderDoctorInfo() {
    }

    protected TrialOrderDoctorInfo(Parcel in) {
        this.TrueName = in.readString();
        this.LicensedScope = in.readString();
        this.UserNumber = in.readLong();
    }

    /**
     * UserHealthyPharmacistTrialOrderInfo rebuilds its nested doctor record through this CREATOR
     * when it calls readParcelable.
     */
    public static final Parcelable.Creator<TrialOrderDoctorInfo> CREATOR = new Parcelable.Creator<TrialOrderDoctorInfo>() {
        @Override
        public TrialOrderDoctorInfo createFromParcel(Parcel source) {
            return new TrialOrderDoctorInfo(source);
        }

        @Override
        public TrialOrderDoctorInfo[] newArray(int size) {
            return new TrialOrderDoctorInfo[size];
        }
    };
}

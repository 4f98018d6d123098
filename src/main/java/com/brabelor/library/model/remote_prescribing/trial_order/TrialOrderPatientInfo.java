/*
 * Holds a patient's name, age and sex as plain strings for a trial order and parcels them in that
 * order.
 */
package com.brabelor.library.model.remote_prescribing.trial_order;

import android.os.Parcel;
import android.os.Parcelable;

public class TrialOrderPatientInfo implements Parcelable {
    /**
     * Age : 10岁
     * Sex : 男
     */

    private String TrueName;
    /**
     * Age is text rather than a number, so any unit or suffix sent with it is kept as it is.
     */
    private String Age;
    private String Sex;

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings in name, age, sex order. Nulls are allowed and come back as null
     * from the matching reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TrueName);
        dest.writeString(this.Age);
        dest.writeString(this.Sex);
    }

    public TrialOrderPatientInfo() {
    }

    protected TrialOrderPatientInfo(Parcel in) {
        this.TrueName = in.readString();
        this.Age = in.readString();
        this.Sex = in.readString();
    }

    /**
     * UserHealthyPharmacistTrialOrderInfo reaches this through the class loader of this type when
     * it calls readParcelable for the nested patient info.
     */
    public static final Parcelable.Creator<TrialOrderPatientInfo> CREATOR = new Parcelable.Creator<TrialOrderPatientInfo>() {
        @Override
        public TrialOrderPatientInfo createFromParcel(Parcel source) {
            return new TrialOrderPatientInfo(source);
        }

        @Override
        public TrialOrderPatientInfo[] newArray(int size) {
            return new TrialOrderPatientInfo[size];
        }
    };
}

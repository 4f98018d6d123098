/*
 * Holds a unit's name and numeric id for a trial order and parcels the name string followed by the
 * id long.
 */
package com.brabelor.library.model.remote_prescribing.trial_order;

import android.os.Parcel;
import android.os.Parcelable;

public class TrialOrderUnitInfo implements Parcelable {


    /**
     * ID : 1
     */

    private String Name;

    private long ID;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public TrialOrderUnitInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Name goes first and ID second, and the Parcel constructor reads them in that order. An unset
     * ID travels as 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Name);
        dest.writeLong(this.ID);
    }

    protected TrialOrderUnitInfo(Parcel in) {
        this.Name = in.readString();
        this.ID = in.readLong();
    }

    /**
     * UserHealthyPharmacistTrialOrderInfo uses this through readParcelable to rebuild its nested
     * unit data.
     */
    public static final Parcelable.Creator<TrialOrderUnitInfo> CREATOR = new Parcelable.Creator<TrialOrderUnitInfo>() {
        @Override
        public TrialOrderUnitInfo createFromParcel(Parcel source) {
            return new TrialOrderUnitInfo(source);
        }

        @Override
        public TrialOrderUnitInfo[] newArray(int size) {
            return new TrialOrderUnitInfo[size];
        }
    };
}

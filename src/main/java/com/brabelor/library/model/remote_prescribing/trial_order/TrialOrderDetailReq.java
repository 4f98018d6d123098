/*
 * Builds a request that names a trial order by patient record id and pharmacist number and adds a
 * free-text remark, then parcels all three as strings. Both ids are Strings here, unlike the long
 * ids in TrialOrderDetailInfo, so a numeric id must be turned into text before it is set.
 */
package com.brabelor.library.model.remote_prescribing.trial_order;

import android.os.Parcel;
import android.os.Parcelable;

public class TrialOrderDetailReq implements Parcelable {


    /**
     * UserHealthyID : 2
     * PharmacistUserNumber : 1
     * Remark :
     */

    private String UserHealthyID;
    private String PharmacistUserNumber;
    private String Remark;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getUserHealthyID() {
        return UserHealthyID;
    }

    public void setUserHealthyID(String UserHealthyID) {
        this.UserHealthyID = UserHealthyID;
    }

    public String getPharmacistUserNumber() {
        return PharmacistUserNumber;
    }

    public void setPharmacistUserNumber(String PharmacistUserNumber) {
        this.PharmacistUserNumber = PharmacistUserNumber;
    }


    public TrialOrderDetailReq() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the user id, then the pharmacist number, then the remark. The Parcel constructor
     * reads the same order, and a null Remark comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserHealthyID);
        dest.writeString(this.PharmacistUserNumber);
        dest.writeString(this.Remark);
    }

    protected TrialOrderDetailReq(Parcel in) {
        this.UserHealthyID = in.readString();
        this.PharmacistUserNumber = in.readString();
        this.Remark = in.readString();
    }

    /**
     * Android uses this to rebuild the request from a Parcel and to size arrays of it.
     */
    public static final Parcelable.Creator<TrialOrderDetailReq> CREATOR = new Parcelable.Creator<TrialOrderDetailReq>() {
        @Override
        public TrialOrderDetailReq createFromParcel(Parcel source) {
            return new TrialOrderDetailReq(source);
        }

        @Override
        public TrialOrderDetailReq[] newArray(int size) {
            return new TrialOrderDetailReq[size];
        }
    };
}

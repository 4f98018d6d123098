/*
 * Holds five string values for an inquiry lookup: two user numbers, an ID, a UserHealthyID and a
 * OneSelf value. It flattens them into an Android Parcel and rebuilds them from one. writeToParcel
 * and the Parcel constructor must visit the fields in the same order, and CREATOR calls that
 * constructor.
 */
package com.brabelor.library.model.inquiry_form;

import android.os.Parcel;
import android.os.Parcelable;

public class GetInquiryReq implements Parcelable {
    private String DoctorUserNumber;
    private String OneSelf;
    private String ID;
    private String UserHealthyID;
    private String UserNumber;

    public String getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public void setDoctorUserNumber(String doctorUserNumber) {
        DoctorUserNumber = doctorUserNumber;
    }

    /**
     * Returns the raw string stored in OneSelf despite the is- prefix; nothing here turns it into
     * a boolean.
     */
    public String isOneSelf() {
        return OneSelf;
    }

    public void setOneSelf(String oneSelf) {
        OneSelf = oneSelf;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserHealthyID() {
        return UserHealthyID;
    }

    public void setUserHealthyID(String userHealthyID) {
        UserHealthyID = userHealthyID;
    }

    public String getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(String userNumber) {
        UserNumber = userNumber;
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is ID, UserHealthyID, UserNumber, DoctorUserNumber, OneSelf, which is
        // not the declaration order; the Parcel constructor reads in exactly this order, so any
        // change must be made in both places.
        dest.writeString(this.ID);
        dest.writeString(this.UserHealthyID);
        dest.writeString(this.UserNumber);
        dest.writeString(this.DoctorUserNumber);
        dest.writeString(this.OneSelf);
    }

    public GetInquiryReq() {
    }

    /**
     * Values are read back by position only, so a mismatch with writeToParcel would put strings
     * into the wrong fields without any error.
     */
    protected GetInquiryReq(Parcel in) {
        this.ID = in.readString();
        this.UserHealthyID = in.readString();
        this.UserNumber = in.readString();
        this.DoctorUserNumber = in.readString();
        this.OneSelf = in.readString();
    }

    public static final Creator<GetInquiryReq> CREATOR = new Creator<GetInquiryReq>() {
        @Override
        public GetInquiryReq createFromParcel(Parcel source) {
            return new GetInquiryReq(source);
        }

        @Override
        public GetInquiryReq[] newArray(int size) {
            return new GetInquiryReq[size];
        }
    };
    //endregion
}

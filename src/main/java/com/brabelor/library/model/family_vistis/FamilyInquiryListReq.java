/*
 * Request that holds a paging object plus an ID card string and a user number, made Parcelable.
 * The pager is nested through its own Parcelable implementation. writeToParcel and the Parcel
 * constructor must keep the pager first, then the two strings, for the object to round-trip.
 */
package com.brabelor.library.model.family_vistis;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.DataPager;

/**
 * 家人问诊列表请求
 */

public class FamilyInquiryListReq implements Parcelable {


    /**
     * Pager : {"Total":0,"PageIndex":1,"PageSize":3}
     * IDCard :
     * UserNumber : 1
     */

    private DataPager Pager;
    private String IDCard;
    /**
     * Stored as a String here, although the save request and the list item keep UserNumber as an
     * Integer.
     */
    private String UserNumber;

    public DataPager getPager() {
        return Pager;
    }

    public void setPager(DataPager Pager) {
        this.Pager = Pager;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(String UserNumber) {
        this.UserNumber = UserNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the pager's class name and then the pager's own data, and it also
        // handles a null Pager.
        dest.writeParcelable(this.Pager, flags);
        dest.writeString(this.IDCard);
        dest.writeString(this.UserNumber);
    }

    public FamilyInquiryListReq() {
    }

    protected FamilyInquiryListReq(Parcel in) {
        // Passes the DataPager class loader so that the class named in the parcel can be found
        // when reading it back.
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        this.IDCard = in.readString();
        this.UserNumber = in.readString();
    }

    public static final Parcelable.Creator<FamilyInquiryListReq> CREATOR = new Parcelable.Creator<FamilyInquiryListReq>() {
        @Override
        public FamilyInquiryListReq createFromParcel(Parcel source) {
            return new FamilyInquiryListReq(source);
        }

        @Override
        public FamilyInquiryListReq[] newArray(int size) {
            return new FamilyInquiryListReq[size];
        }
    };
}

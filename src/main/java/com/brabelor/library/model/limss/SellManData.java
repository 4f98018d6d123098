/*
 * Carries a staff member's user number, TrueName and mobile number as an Android Parcelable.
 * writeToParcel writes one long and then two strings, and the protected constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class SellManData implements Parcelable {
    private long UserNumber;
    private String TrueName;
    private String MobileNumber;

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire layout: the long first, then TrueName, then MobileNumber.
        // Changing one side without the other shifts every later read.
        dest.writeLong(this.UserNumber);
        dest.writeString(this.TrueName);
        dest.writeString(this.MobileNumber);
    }

    public SellManData() {
    }

    /**
     * Mirrors writeToParcel. A null string written there reads back here as null.
     */
    protected SellManData(Parcel in) {
        this.UserNumber = in.readLong();
        this.TrueName = in.readString();
        this.MobileNumber = in.readString();
    }

    /**
     * Android uses this field to rebuild SellManData from a parcel and to size typed arrays.
     */
    public static final Parcelable.Creator<SellManData> CREATOR = new Parcelable.Creator<SellManData>() {
        @Override
        public SellManData createFromParcel(Parcel source) {
            return new SellManData(source);
        }

        @Override
        public SellManData[] newArray(int size) {
            return new SellManData[size];
        }
    };
}

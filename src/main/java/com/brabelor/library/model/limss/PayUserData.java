/*
 * Describes a payer (role, user number, name, mobile number, pay time, pay type and remarks) and
 * moves it through Android Parcels. The Parcel constructor, used by CREATOR, reads the seven
 * fields in the same order writeToParcel writes them.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class PayUserData implements Parcelable {

    private String UserRole;
    /**
     * This is a primitive long, so an unset user number is 0, not null, and is parcelled as 0.
     */
    private long UserNumber;
    private String TrueName;
    private String MobileNumber;
    /**
     * Pay time and pay type are plain strings with no parsing or range check here. Whatever text
     * is set, including null, is parcelled unchanged.
     */
    private String PayTime;
    private String PayType;
    private String Remarks;

    public String getUserRole() {
        return UserRole;
    }

    public void setUserRole(String userRole) {
        UserRole = userRole;
    }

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

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String payTime) {
        PayTime = payTime;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public PayUserData() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the second value is a long and the other six are strings. An added string field
        // must be inserted at matching positions in both this method and the constructor, or later
        // strings shift by one and land in the wrong fields without any error.
        dest.writeString(this.UserRole);
        dest.writeLong(this.UserNumber);
        dest.writeString(this.TrueName);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.PayTime);
        dest.writeString(this.PayType);
        dest.writeString(this.Remarks);
    }

    protected PayUserData(Parcel in) {
        this.UserRole = in.readString();
        this.UserNumber = in.readLong();
        this.TrueName = in.readString();
        this.MobileNumber = in.readString();
        this.PayTime = in.readString();
        this.PayType = in.readString();
        this.Remarks = in.readString();
    }

    public static final Creator<PayUserData> CREATOR = new Creator<PayUserData>() {
        @Override
        public PayUserData createFromParcel(Parcel source) {
            return new PayUserData(source);
        }

        @Override
        public PayUserData[] newArray(int size) {
            return new PayUserData[size];
        }
    };
}

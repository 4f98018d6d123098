/*
 * Request body for a patient search: a caller fills the pager, keyword and mobile number through
 * the setters, and the object can cross Android components as a Parcelable. The Parcel constructor
 * reads fields back in the same order writeToParcel writes them. A field added to one therefore
 * has to be added at the same position in the other.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.DataPager;

/**
 * 查询患者
 */
public class PatientInfoReq implements Parcelable {

    private DataPager Pager;
    private String KeyWord;
    private String MobileNumber;

    public PatientInfoReq() {
    }

    public void setPager(DataPager pager) {
        this.Pager = pager;
    }

    public void setKeyWord(String keyWord) {
        this.KeyWord = keyWord;
    }

    public void setMobileNumber(String mobileNumber) {
        this.MobileNumber = mobileNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The pager goes first as a nested Parcelable; a null pager is written as null and comes
        // back as null.
        dest.writeParcelable(this.Pager, flags);
        dest.writeString(this.KeyWord);
        dest.writeString(this.MobileNumber);
    }

    protected PatientInfoReq(Parcel in) {
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        this.KeyWord = in.readString();
        this.MobileNumber = in.readString();
    }

    public static final Creator<PatientInfoReq> CREATOR = new Creator<PatientInfoReq>() {
        @Override
        public PatientInfoReq createFromParcel(Parcel source) {
            return new PatientInfoReq(source);
        }

        @Override
        public PatientInfoReq[] newArray(int size) {
            return new PatientInfoReq[size];
        }
    };
}

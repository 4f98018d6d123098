/*
 * Holds BirthDay, Age and Sex as three strings and parcels them in that order.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class IDCardRes implements Parcelable {

    private String BirthDay;
    /**
     * Age is text here, not a number, so it is copied as given and never computed from BirthDay in
     * this class.
     */
    private String Age;
    private String Sex;

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String BirthDay) {
        this.BirthDay = BirthDay;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence BirthDay, Age, Sex must match the reads in the Parcel constructor.
        // Since all three are strings, a mismatch swaps values instead of failing.
        dest.writeString(this.BirthDay);
        dest.writeString(this.Age);
        dest.writeString(this.Sex);
    }

    public IDCardRes() {
    }

    protected IDCardRes(Parcel in) {
        this.BirthDay = in.readString();
        this.Age = in.readString();
        this.Sex = in.readString();
    }

    public static final Creator<IDCardRes> CREATOR = new Creator<IDCardRes>() {
        @Override
        public IDCardRes createFromParcel(Parcel source) {
            return new IDCardRes(source);
        }

        @Override
        public IDCardRes[] newArray(int size) {
            return new IDCardRes[size];
        }
    };
}

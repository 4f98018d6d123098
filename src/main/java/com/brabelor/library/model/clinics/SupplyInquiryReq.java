/*
 * Request parameters that name a medical record by its numeric ID, along with the person's name,
 * sex and birthday. They are parceled as one long followed by three strings. writeToParcel and the
 * Parcel constructor share that order, so the ID is read first with readLong, before the strings.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 病历数据请求参数实体类
 */
public class SupplyInquiryReq implements Parcelable {

    /**
     * 病历ID
     */
    private long UserHealthyID;
    /**
     * 姓名
     */
    private String Name;
    /**
     * 性别
     */
    private String Sex;
    /**
     * 生日
     */
    private String BirthDay;

    /**
     * An unset ID is 0, the default for a long field.
     */
    public long getUserHealthyID() {
        return UserHealthyID;
    }

    public void setUserHealthyID(long userHealthyID) {
        this.UserHealthyID = userHealthyID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        this.Sex = sex;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        this.BirthDay = birthDay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong takes eight bytes, so reading the ID with readInt, or placing a string before
        // it, would misalign every later field.
        dest.writeLong(this.UserHealthyID);
        dest.writeString(this.Name);
        dest.writeString(this.Sex);
        // BirthDay is kept as text, so whatever format the caller sets is passed through
        // unchecked.
        dest.writeString(this.BirthDay);
    }

    public SupplyInquiryReq() {
    }

    protected SupplyInquiryReq(Parcel in) {
        this.UserHealthyID = in.readLong();
        this.Name = in.readString();
        this.Sex = in.readString();
        this.BirthDay = in.readString();
    }

    public static final Parcelable.Creator<SupplyInquiryReq> CREATOR = new Parcelable.Creator<SupplyInquiryReq>() {
        @Override
        public SupplyInquiryReq createFromParcel(Parcel source) {
            return new SupplyInquiryReq(source);
        }

        @Override
        public SupplyInquiryReq[] newArray(int size) {
            return new SupplyInquiryReq[size];
        }
    };
}

/*
 * Four string fields travel through a Parcel in declaration order: name, sex, birthday, age.
 * writeToParcel writes them, and the Parcel constructor that CREATOR calls reads them back in the
 * same sequence.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户自助购买处方问诊表(诊断表)数据
 */
public class SupplyInquiryRes implements Parcelable {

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
     * 年龄
     */
    private String Age;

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

    /**
     * Age is stored as its own string, separate from BirthDay. Nothing here derives one from the
     * other, so setting one does not update the other.
     */
    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        this.Age = age;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null marker and read back as null, so partially filled
        // instances survive the round trip.
        dest.writeString(this.Name);
        dest.writeString(this.Sex);
        dest.writeString(this.BirthDay);
        dest.writeString(this.Age);
    }

    /**
     * The no-argument constructor leaves every field null until the setters fill them.
     */
    public SupplyInquiryRes() {
    }

    protected SupplyInquiryRes(Parcel in) {
        this.Name = in.readString();
        this.Sex = in.readString();
        this.BirthDay = in.readString();
        this.Age = in.readString();
    }

    public static final Parcelable.Creator<SupplyInquiryRes> CREATOR = new Parcelable.Creator<SupplyInquiryRes>() {
        @Override
        public SupplyInquiryRes createFromParcel(Parcel source) {
            return new SupplyInquiryRes(source);
        }

        @Override
        public SupplyInquiryRes[] newArray(int size) {
            return new SupplyInquiryRes[size];
        }
    };
}

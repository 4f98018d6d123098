/*
 * One education record with degree, school name, major and graduation year, all held as strings
 * and read through getters. The class is Parcelable, with the four strings written and read in
 * that same order. When adding a field, keep writeToParcel and the Parcel constructor aligned, or
 * every later value shifts by one.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 教育经历
 */
public class SchoolInfo implements Parcelable {

    private String Degrees;
    private String SchoolName;
    private String Major;
    private String GraduationYear;

    public SchoolInfo() {
    }

    public String getDegrees() {
        return Degrees;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public String getMajor() {
        return Major;
    }

    public String getGraduationYear() {
        return GraduationYear;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The graduation year is a string like the other fields, so it is parcelled with
        // writeString rather than as a number.
        dest.writeString(this.Degrees);
        dest.writeString(this.SchoolName);
        dest.writeString(this.Major);
        dest.writeString(this.GraduationYear);
    }

    protected SchoolInfo(Parcel in) {
        this.Degrees = in.readString();
        this.SchoolName = in.readString();
        this.Major = in.readString();
        this.GraduationYear = in.readString();
    }

    public static final Creator<SchoolInfo> CREATOR = new Creator<SchoolInfo>() {
        @Override
        public SchoolInfo createFromParcel(Parcel source) {
            return new SchoolInfo(source);
        }

        @Override
        public SchoolInfo[] newArray(int size) {
            return new SchoolInfo[size];
        }
    };
}

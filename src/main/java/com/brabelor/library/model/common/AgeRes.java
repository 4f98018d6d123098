/*
 * Holds an age as a display string, an integer and a type string, and moves all three through a
 * Parcel in a fixed order.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class AgeRes implements Parcelable {

    private String Age;
    private int AgeNumber;
    private String AgeType;

    public int getAgeNumber() {
        return AgeNumber;
    }

    public void setAgeNumber(int AgeNumber) {
        this.AgeNumber = AgeNumber;
    }

    public String getAgeType() {
        return AgeType;
    }

    public void setAgeType(String AgeType) {
        this.AgeType = AgeType;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel keeps no field names, so this order (string, int, string) must match the reads
        // in the Parcel constructor exactly.
        dest.writeString(this.Age);
        dest.writeInt(this.AgeNumber);
        dest.writeString(this.AgeType);
    }

    public AgeRes() {
    }

    protected AgeRes(Parcel in) {
        this.Age = in.readString();
        // AgeNumber is a primitive, so a value that was never set travels as 0 and comes back as
        // 0.
        this.AgeNumber = in.readInt();
        this.AgeType = in.readString();
    }

    /**
     * CREATOR must stay public, static, final and named CREATOR so the platform can find it when
     * unparcelling.
     */
    public static final Creator<AgeRes> CREATOR = new Creator<AgeRes>() {
        @Override
        public AgeRes createFromParcel(Parcel source) {
            return new AgeRes(source);
        }

        @Override
        public AgeRes[] newArray(int size) {
            return new AgeRes[size];
        }
    };
}

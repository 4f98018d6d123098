/*
 * Holds one BirthDay string and carries it through an Android Parcel. writeToParcel and the Parcel
 * constructor handle the same single string, and the platform uses CREATOR to rebuild an instance.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class AgeReq implements Parcelable {

    private String BirthDay;

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String BirthDay) {
        this.BirthDay = BirthDay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null BirthDay is allowed here: writeString records the null and readString in the
        // Parcel constructor returns null.
        dest.writeString(this.BirthDay);
    }

    public AgeReq() {
    }

    protected AgeReq(Parcel in) {
        this.BirthDay = in.readString();
    }

    public static final Creator<AgeReq> CREATOR = new Creator<AgeReq>() {
        @Override
        public AgeReq createFromParcel(Parcel source) {
            return new AgeReq(source);
        }

        @Override
        public AgeReq[] newArray(int size) {
            return new AgeReq[size];
        }
    };
}

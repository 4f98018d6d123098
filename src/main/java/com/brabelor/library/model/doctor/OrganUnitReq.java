/*
 * Carries three strings, a user number, areas and a keyword, and passes them through a Parcel in
 * the order they are declared.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 多点执业机构实体类
 */
public class OrganUnitReq implements Parcelable {
    /**
     * Kept as a String here, while DoctorMultiPointPracticeRecordInfo keeps its UserNumber as a
     * long, so a value must be converted when it moves between the two.
     */
    private String UserNumber;
    private String Areas;
    private String KeyWord;

    public String getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(String userNumber) {
        UserNumber = userNumber;
    }

    public String getAreas() {
        return Areas;
    }

    public void setAreas(String areas) {
        Areas = areas;
    }

    public String getKeyWord() {
        return KeyWord;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All three values are strings, so a null in any of them comes back as null after the
        // round trip. The constructor below must read them in this same order.
        dest.writeString(this.UserNumber);
        dest.writeString(this.Areas);
        dest.writeString(this.KeyWord);
    }

    public OrganUnitReq() {
    }

    protected OrganUnitReq(Parcel in) {
        this.UserNumber = in.readString();
        this.Areas = in.readString();
        this.KeyWord = in.readString();
    }

    public static final Creator<OrganUnitReq> CREATOR = new Creator<OrganUnitReq>() {
        @Override
        public OrganUnitReq createFromParcel(Parcel source) {
            return new OrganUnitReq(source);
        }

        @Override
        public OrganUnitReq[] newArray(int size) {
            return new OrganUnitReq[size];
        }
    };
}

/*
 * Response carrying one Manual string, parcelled as that single string.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

public class MallMedicineDetailRes implements Parcelable {
    private String Manual;

    public String getManual() {
        return Manual;
    }

    public void setManual(String manual) {
        Manual = manual;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString keeps null distinct from text, so a missing manual is read back as null.
        dest.writeString(this.Manual);
    }

    public MallMedicineDetailRes() {
    }

    protected MallMedicineDetailRes(Parcel in) {
        this.Manual = in.readString();
    }

    /**
     * The framework looks this field up by the name CREATOR, so it must stay public static final
     * for Parcel reads of this class to work.
     */
    public static final Parcelable.Creator<MallMedicineDetailRes> CREATOR = new Parcelable.Creator<MallMedicineDetailRes>() {
        @Override
        public MallMedicineDetailRes createFromParcel(Parcel source) {
            return new MallMedicineDetailRes(source);
        }

        @Override
        public MallMedicineDetailRes[] newArray(int size) {
            return new MallMedicineDetailRes[size];
        }
    };
}

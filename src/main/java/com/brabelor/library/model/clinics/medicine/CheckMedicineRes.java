/*
 * Result object with no fields of its own. Parceling is handed entirely to CommonObject, so its
 * state is whatever the superclass writes and reads.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

/**
 * 药品检查结果
 */
public class CheckMedicineRes extends CommonObject {

    public CheckMedicineRes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegating keeps the write order identical to what the superclass constructor reads in
        // CheckMedicineRes(Parcel).
        super.writeToParcel(dest, flags);
    }

    protected CheckMedicineRes(Parcel in) {
        super(in);
    }

    public static final Creator<CheckMedicineRes> CREATOR = new Creator<CheckMedicineRes>() {
        @Override
        public CheckMedicineRes createFromParcel(Parcel source) {
            return new CheckMedicineRes(source);
        }

        @Override
        public CheckMedicineRes[] newArray(int size) {
            return new CheckMedicineRes[size];
        }
    };
}

/*
 * Response holding a list of UnitData entries, parcelled as a typed list.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.medicine.UnitData;

import java.util.List;

public class MallMedicineClassifyRes implements Parcelable {
    private List<UnitData> Unit;

    public List<UnitData> getUnit() {
        return Unit;
    }

    public void setUnit(List<UnitData> unit) {
        Unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores no class names, only each item's own fields, so the reader must
        // supply UnitData.CREATOR; a null list comes back as null and null items come back as null
        // entries.
        dest.writeTypedList(this.Unit);
    }

    public MallMedicineClassifyRes() {
    }

    protected MallMedicineClassifyRes(Parcel in) {
        // Yields an ArrayList of UnitData, or null when the list was written as null.
        this.Unit = in.createTypedArrayList(UnitData.CREATOR);
    }

    public static final Parcelable.Creator<MallMedicineClassifyRes> CREATOR = new Parcelable.Creator<MallMedicineClassifyRes>() {
        @Override
        public MallMedicineClassifyRes createFromParcel(Parcel source) {
            return new MallMedicineClassifyRes(source);
        }

        @Override
        public MallMedicineClassifyRes[] newArray(int size) {
            return new MallMedicineClassifyRes[size];
        }
    };
}

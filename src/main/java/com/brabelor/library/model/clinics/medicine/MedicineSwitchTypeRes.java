/*
 * Holds two lists of MedicineNewDatas, one named for matched and one for unmatched medicines, and
 * makes them Parcelable. writeTypedList writes each list's size followed by every element through
 * that element's own writeToParcel. The Parcel constructor rebuilds both lists with
 * MedicineNewDatas.CREATOR in the same order.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MedicineSwitchTypeRes implements Parcelable {

    private List<MedicineNewDatas> MatchMedicines;
    private List<MedicineNewDatas> UnMatchedMedicines;

    public List<MedicineNewDatas> getMatchMedicines() {
        return MatchMedicines;
    }

    public void setMatchMedicines(List<MedicineNewDatas> MatchMedicines) {
        this.MatchMedicines = MatchMedicines;
    }

    public List<MedicineNewDatas> getUnMatchedMedicines() {
        return UnMatchedMedicines;
    }

    public void setUnMatchedMedicines(List<MedicineNewDatas> UnMatchedMedicines) {
        this.UnMatchedMedicines = UnMatchedMedicines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as size -1 and read back as null, so an empty list and a missing
        // list stay distinct after a round trip.
        dest.writeTypedList(this.MatchMedicines);
        dest.writeTypedList(this.UnMatchedMedicines);
    }

    public MedicineSwitchTypeRes() {
    }

    protected MedicineSwitchTypeRes(Parcel in) {
        this.MatchMedicines = in.createTypedArrayList(MedicineNewDatas.CREATOR);
        this.UnMatchedMedicines = in.createTypedArrayList(MedicineNewDatas.CREATOR);
    }

    public static final Parcelable.Creator<MedicineSwitchTypeRes> CREATOR = new Parcelable.Creator<MedicineSwitchTypeRes>() {
        @Override
        public MedicineSwitchTypeRes createFromParcel(Parcel source) {
            return new MedicineSwitchTypeRes(source);
        }

        @Override
        public MedicineSwitchTypeRes[] newArray(int size) {
            return new MedicineSwitchTypeRes[size];
        }
    };
}

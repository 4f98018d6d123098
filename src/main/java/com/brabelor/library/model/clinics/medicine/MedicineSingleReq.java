/*
 * Identifies one medicine by id, together with a drug store and a user number, and makes the three
 * Parcelable. writeToParcel stores a long, the nested DrugStoreData and a long, and the Parcel
 * constructor reads them back in that order when CREATOR is asked for an instance.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;

public class MedicineSingleReq implements Parcelable {

    private long MedicineID;
    private DrugStoreData DrugStore;
    private long UserNumber;

    public long getMedicineID() {
        return MedicineID;
    }

    public void setMedicineID(long MedicineID) {
        this.MedicineID = MedicineID;
    }

    public DrugStoreData getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreData DrugStore) {
        this.DrugStore = DrugStore;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long UserNumber) {
        this.UserNumber = UserNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.MedicineID);
        // The nested store is written with its class name and sits between the two longs. A null
        // store is recorded as a null marker rather than skipped, which keeps UserNumber at the
        // position the reader expects.
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeLong(this.UserNumber);
    }

    public MedicineSingleReq() {
    }

    protected MedicineSingleReq(Parcel in) {
        this.MedicineID = in.readLong();
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
        this.UserNumber = in.readLong();
    }

    public static final Parcelable.Creator<MedicineSingleReq> CREATOR = new Parcelable.Creator<MedicineSingleReq>() {
        @Override
        public MedicineSingleReq createFromParcel(Parcel source) {
            return new MedicineSingleReq(source);
        }

        @Override
        public MedicineSingleReq[] newArray(int size) {
            return new MedicineSingleReq[size];
        }
    };
}

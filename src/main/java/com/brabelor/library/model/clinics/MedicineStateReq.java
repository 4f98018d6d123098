/*
 * Asks for the state of several medicines at once, using a list of medicine IDs, a DrugStoreData
 * and a user number. The ID list goes through the generic writeList, the store as a nested
 * Parcelable and the user number as a long. They are read back in the same order.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;

import java.util.ArrayList;
import java.util.List;

public class MedicineStateReq implements Parcelable {
    private List<Long> MedicineIDs;
    private DrugStoreData DrugStore;
    private long UserNumber;

    public List<Long> getMedicineIDs() {
        return MedicineIDs;
    }

    public void setMedicineIDs(List<Long> medicineIDs) {
        MedicineIDs = medicineIDs;
    }

    public DrugStoreData getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreData drugStore) {
        DrugStore = drugStore;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each Long with a type tag through the generic value writer.
        dest.writeList(this.MedicineIDs);
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeLong(this.UserNumber);
    }

    public MedicineStateReq() {
    }

    protected MedicineStateReq(Parcel in) {
        // The field is replaced by a fresh ArrayList that readList then fills, so MedicineIDs is
        // never null after unparcelling.
        this.MedicineIDs = new ArrayList<Long>();
        // Elements come back as Long values in the order they were written.
        in.readList(this.MedicineIDs, Long.class.getClassLoader());
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
        this.UserNumber = in.readLong();
    }

    public static final Parcelable.Creator<MedicineStateReq> CREATOR = new Parcelable.Creator<MedicineStateReq>() {
        @Override
        public MedicineStateReq createFromParcel(Parcel source) {
            return new MedicineStateReq(source);
        }

        @Override
        public MedicineStateReq[] newArray(int size) {
            return new MedicineStateReq[size];
        }
    };
}

/*
 * Holds a request to add a medicine: a name, a user number, a nested DrugStoreData and a Grid
 * string. It flattens these into an Android Parcel so the request can be passed between
 * components. CREATOR rebuilds the object through the Parcel constructor, which must read the same
 * sequence that writeToParcel writes.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;

public class AddNewMedicineReq implements Parcelable {


    private String MedicineName;
    private long UserNumber;
    private DrugStoreData DrugStore;
    private String Grid;

    public String getMedicineName() {
        return MedicineName;
    }

    public void setMedicineName(String medicineName) {
        MedicineName = medicineName;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public DrugStoreData getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreData drugStore) {
        DrugStore = drugStore;
    }

    public String getGrid() {
        return Grid;
    }

    public void setGrid(String grid) {
        Grid = grid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.MedicineName);
        dest.writeLong(this.UserNumber);
        // The nested DrugStoreData is written with its own class marker, so a null DrugStore is
        // read back as null.
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeString(this.Grid);
    }

    public AddNewMedicineReq() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: String, long, DrugStoreData, String.
     * Swapping any two reads shifts every later value.
     */
    protected AddNewMedicineReq(Parcel in) {
        this.MedicineName = in.readString();
        this.UserNumber = in.readLong();
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
        this.Grid = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unmarshalling. newArray only
     * allocates an array of nulls.
     */
    public static final Creator<AddNewMedicineReq> CREATOR = new Creator<AddNewMedicineReq>() {
        @Override
        public AddNewMedicineReq createFromParcel(Parcel source) {
            return new AddNewMedicineReq(source);
        }

        @Override
        public AddNewMedicineReq[] newArray(int size) {
            return new AddNewMedicineReq[size];
        }
    };
}

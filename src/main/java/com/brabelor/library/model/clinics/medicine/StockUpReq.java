/*
 * Bundles a medicine ID, a drug store and a user number into one Parcelable request. The drug
 * store is a nested Parcelable, so it is flattened inside this parcel between the two longs. The
 * constructor must read the same three values in that order.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;

public class StockUpReq implements Parcelable {

    private long MedicineID;
    private DrugStoreData DrugStore;
    private long UserNumber;

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public long getUserNumber() {
        return UserNumber;
    }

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.MedicineID);
        // writeParcelable records the object's class before its content and handles a null
        // DrugStore, which readParcelable then returns as null; the class loader passed on the
        // read side is used to find DrugStoreData's CREATOR.
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeLong(this.UserNumber);
    }

    public StockUpReq() {
    }

    protected StockUpReq(Parcel in) {
        this.MedicineID = in.readLong();
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
        this.UserNumber = in.readLong();
    }

    public static final Parcelable.Creator<StockUpReq> CREATOR = new Parcelable.Creator<StockUpReq>() {
        public StockUpReq createFromParcel(Parcel source) {
            return new StockUpReq(source);
        }

        public StockUpReq[] newArray(int size) {
            return new StockUpReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

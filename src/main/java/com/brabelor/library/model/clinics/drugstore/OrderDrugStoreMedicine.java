/*
 * Response item pairing a drug store with its distance and the IDs of the medicines it can supply,
 * read through getters and carried as a Parcelable. The nested DrugStore is written with
 * writeParcelable, so its class is recorded and resolved on reading with DrugStoreInfo's class
 * loader. Both sides must use the same order: store, distance, count, then the ID list.
 */
package com.brabelor.library.model.clinics.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 可供药的药店及可供的药品
 */
public class OrderDrugStoreMedicine implements Parcelable {

    private DrugStoreInfo DrugStore;
    private double Distance;
    /**
     * MedicineCount is parceled separately from MedicineIDs, and nothing here keeps it equal to
     * the list size.
     */
    private int MedicineCount;
    private List<Long> MedicineIDs;

    public OrderDrugStoreMedicine() {
    }

    public DrugStoreInfo getDrugStore() {
        return DrugStore;
    }

    public double getDistance() {
        return Distance;
    }

    public int getMedicineCount() {
        return MedicineCount;
    }

    public List<Long> getMedicineIDs() {
        return MedicineIDs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeDouble(this.Distance);
        dest.writeInt(this.MedicineCount);
        dest.writeList(this.MedicineIDs);
    }

    protected OrderDrugStoreMedicine(Parcel in) {
        this.DrugStore = in.readParcelable(DrugStoreInfo.class.getClassLoader());
        this.Distance = in.readDouble();
        this.MedicineCount = in.readInt();
        // The list is created before readList fills it, so MedicineIDs is never null after
        // unparceling. Long's class loader is passed so the boxed elements can be read back.
        this.MedicineIDs = new ArrayList<Long>();
        in.readList(this.MedicineIDs, Long.class.getClassLoader());
    }

    public static final Creator<OrderDrugStoreMedicine> CREATOR = new Creator<OrderDrugStoreMedicine>() {
        @Override
        public OrderDrugStoreMedicine createFromParcel(Parcel source) {
            return new OrderDrugStoreMedicine(source);
        }

        @Override
        public OrderDrugStoreMedicine[] newArray(int size) {
            return new OrderDrugStoreMedicine[size];
        }
    };
}

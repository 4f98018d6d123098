/*
 * Builds a paged medicine query that combines a DataPager, name and bar-code strings, a nested
 * DrugStoreData, a medicine type number and a producer ID. Both nested objects go through
 * writeParcelable with their class names. The other values are plain strings and an int. All of
 * them follow one fixed order that the writer and the Parcel constructor share.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.common.DataPager;

public class MedicineForDrugStoreReq implements Parcelable {
    private DataPager Pager;
    private String Name;
    private String BarCode;
    private DrugStoreData DrugStore;
    /**
     * MedicineType defaults to 0 when unset and is sent as is; no set of allowed values is defined
     * here.
     */
    private int MedicineType;
    private String MedicineProducerID;

    public DataPager getPager() {
        return Pager;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public DrugStoreData getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreData drugStore) {
        DrugStore = drugStore;
    }

    public int getMedicineType() {
        return MedicineType;
    }

    public void setMedicineType(int medicineType) {
        MedicineType = medicineType;
    }

    public String getMedicineProducerID() {
        return MedicineProducerID;
    }

    public void setMedicineProducerID(String medicineProducerID) {
        MedicineProducerID = medicineProducerID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Pager goes first; a null Pager is written as a null marker and read back as null, not as
        // a default pager.
        dest.writeParcelable(this.Pager, flags);
        dest.writeString(this.Name);
        dest.writeString(this.BarCode);
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeInt(this.MedicineType);
        dest.writeString(this.MedicineProducerID);
    }

    /**
     * The no-argument constructor leaves every reference field null and MedicineType at 0.
     */
    public MedicineForDrugStoreReq() {
    }

    protected MedicineForDrugStoreReq(Parcel in) {
        // Each nested read passes its own type's class loader so readParcelable can load DataPager
        // and DrugStoreData by the names that were written.
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        this.Name = in.readString();
        this.BarCode = in.readString();
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
        this.MedicineType = in.readInt();
        this.MedicineProducerID = in.readString();
    }

    public static final Parcelable.Creator<MedicineForDrugStoreReq> CREATOR = new Parcelable.Creator<MedicineForDrugStoreReq>() {
        @Override
        public MedicineForDrugStoreReq createFromParcel(Parcel source) {
            return new MedicineForDrugStoreReq(source);
        }

        @Override
        public MedicineForDrugStoreReq[] newArray(int size) {
            return new MedicineForDrugStoreReq[size];
        }
    };
}

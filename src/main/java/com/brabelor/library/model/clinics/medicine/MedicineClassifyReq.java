/*
 * Bundles a use type, a nested DrugStoreData, a user number, a use position, an int medicine type
 * and a producer ID kept as a String, and parcels them. The DrugStoreData goes through
 * writeParcelable, so its class name travels with its data and a null value survives the round
 * trip. The six fields are written and read in one fixed order that both methods must keep.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;

public class MedicineClassifyReq implements Parcelable {
    private String UseType;
    /**
     * Parcelled as a nested Parcelable. It may be null, and a null comes back as null.
     */
    private DrugStoreData DrugStore;
    private long UserNumber;
    private String UsePosition;
    private int MedicineType;
    private String MedicineProducerID;

    public String getMedicineProducerID() {
        return MedicineProducerID;
    }

    public void setMedicineProducerID(String medicineProducerID) {
        MedicineProducerID = medicineProducerID;
    }

    public int getMedicineType() {
        return MedicineType;
    }

    public void setMedicineType(int medicineType) {
        MedicineType = medicineType;
    }

    public String getUsePosition() {
        return UsePosition;
    }

    public void setUsePosition(String usePosition) {
        UsePosition = usePosition;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public String getUseType() {
        return UseType;
    }

    public void setUseType(String useType) {
        UseType = useType;
    }

    public DrugStoreData getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreData drugStore) {
        DrugStore = drugStore;
    }

    /**
     * Leaves the long and the int at 0 and the rest at null. Callers set what the request needs.
     */
    public MedicineClassifyReq() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UseType);
        // writeParcelable writes the object's class name before its data, passing flags on to
        // DrugStoreData's own writeToParcel.
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeLong(this.UserNumber);
        dest.writeString(this.UsePosition);
        dest.writeInt(this.MedicineType);
        dest.writeString(this.MedicineProducerID);
    }

    protected MedicineClassifyReq(Parcel in) {
        this.UseType = in.readString();
        // The class loader from DrugStoreData lets the framework find the class named in the
        // Parcel and its CREATOR. readParcelable with a null loader can fail to locate app
        // classes.
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
        this.UserNumber = in.readLong();
        this.UsePosition = in.readString();
        this.MedicineType = in.readInt();
        // Last field read, matching the last write in writeToParcel. New fields go after it in
        // both methods.
        this.MedicineProducerID = in.readString();
    }

    public static final Parcelable.Creator<MedicineClassifyReq> CREATOR = new Parcelable.Creator<MedicineClassifyReq>() {
        @Override
        public MedicineClassifyReq createFromParcel(Parcel source) {
            return new MedicineClassifyReq(source);
        }

        @Override
        public MedicineClassifyReq[] newArray(int size) {
            return new MedicineClassifyReq[size];
        }
    };
}

/*
 * Holds a user number as a string, a drug store, a producer id, a medicine type and a general
 * name. It implements Parcelable so the five values can be flattened into an Android Parcel and
 * rebuilt by CREATOR. The drug store travels as a nested Parcelable; the other four are an int or
 * strings.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;

public class MedicineReplaceReq implements Parcelable {

    private String UserNumber;
    private DrugStoreData DrugStore;
    private String MedicineProducerID;
    private int MedicineType;
    private String GeneralName;

    public String getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(String UserNumber) {
        this.UserNumber = UserNumber;
    }

    public DrugStoreData getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreData DrugStore) {
        this.DrugStore = DrugStore;
    }

    public String getMedicineProducerID() {
        return MedicineProducerID;
    }

    public void setMedicineProducerID(String MedicineProducerID) {
        this.MedicineProducerID = MedicineProducerID;
    }

    public int getMedicineType() {
        return MedicineType;
    }

    public void setMedicineType(int MedicineType) {
        this.MedicineType = MedicineType;
    }

    public String getGeneralName() {
        return GeneralName;
    }

    public void setGeneralName(String GeneralName) {
        this.GeneralName = GeneralName;
    }

    /**
     * Returns 0 because none of the fields carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: string, nested DrugStore, string, int, string. The Parcel constructor
        // must read these positions in the same sequence, or every later field shifts.
        dest.writeString(this.UserNumber);
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeString(this.MedicineProducerID);
        dest.writeInt(this.MedicineType);
        dest.writeString(this.GeneralName);
    }

    public MedicineReplaceReq() {
    }

    protected MedicineReplaceReq(Parcel in) {
        this.UserNumber = in.readString();
        // DrugStoreData's class loader lets readParcelable resolve the nested class, and a
        // DrugStore written as null comes back as null.
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
        this.MedicineProducerID = in.readString();
        this.MedicineType = in.readInt();
        this.GeneralName = in.readString();
    }

    public static final Parcelable.Creator<MedicineReplaceReq> CREATOR = new Parcelable.Creator<MedicineReplaceReq>() {
        @Override
        public MedicineReplaceReq createFromParcel(Parcel source) {
            return new MedicineReplaceReq(source);
        }

        @Override
        public MedicineReplaceReq[] newArray(int size) {
            return new MedicineReplaceReq[size];
        }
    };
}

/*
 * Holds a user number, a drug store, a producer id and a list of medicine id/dosage pairs as plain
 * fields with accessors. The outer class is not Parcelable, but its nested MedicineCountReq is, so
 * each pair can be parceled alone or inside a typed list.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;

import java.util.List;

public class MedicineSwithTypeReq {

    private String UserNumber;
    private DrugStoreData DrugStore;
    private String MedicineProducerID;
    private List<MedicineCountReq> Medicines;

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

    public List<MedicineCountReq> getMedicines() {
        return Medicines;
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list show
     * through getMedicines.
     */
    public void setMedicines(List<MedicineCountReq> Medicines) {
        this.Medicines = Medicines;
    }

    /**
     * Pairs a medicine ID (a long) with a dosage number (a double). Because the nested class is
     * static, it can be created without an outer instance.
     */
    public static class MedicineCountReq implements Parcelable {

        private long ID;
        private double DosageNumber;

        public long getID() {
            return ID;
        }

        public void setID(long ID) {
            this.ID = ID;
        }

        public double getDosageNumber() {
            return DosageNumber;
        }

        public void setDosageNumber(double DosageNumber) {
            this.DosageNumber = DosageNumber;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout is the long ID, then the double DosageNumber, and the constructor reads them
            // in that order; for example, ID 12 with dosage 0.5 comes back as 12 and 0.5.
            dest.writeLong(this.ID);
            dest.writeDouble(this.DosageNumber);
        }

        public MedicineCountReq() {
        }

        protected MedicineCountReq(Parcel in) {
            this.ID = in.readLong();
            this.DosageNumber = in.readDouble();
        }

        public static final Parcelable.Creator<MedicineCountReq> CREATOR = new Parcelable.Creator<MedicineCountReq>() {
            @Override
            public MedicineCountReq createFromParcel(Parcel source) {
                return new MedicineCountReq(source);
            }

            @Override
            public MedicineCountReq[] newArray(int size) {
                return new MedicineCountReq[size];
            }
        };
    }
}

/*
 * Holds the parameters of a medicine request (a producer id, a paging object, a name, a drug
 * store, a user number and a medicine type) and makes them Parcelable. DataPager and DrugStoreData
 * are nested as Parcelables, so their own writeToParcel and CREATOR run inside this object's write
 * and read. The parcel layout does not follow declaration order: MedicineProducerID is written
 * last.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.common.DataPager;

public class MedicineQuickReq implements Parcelable {

    private String MedicineProducerID;
    private DataPager Pager;
    private String Name;
    private DrugStoreData DrugStore;
    private long UserNumber;
    private int MedicineType;

    public String getMedicineProducerID() {
        return MedicineProducerID;
    }

    public void setMedicineProducerID(String medicineProducerID) {
        MedicineProducerID = medicineProducerID;
    }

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

    public int getMedicineType() {
        return MedicineType;
    }

    public void setMedicineType(int medicineType) {
        MedicineType = medicineType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Pager goes first and MedicineProducerID last, and the constructor below follows the same
        // sequence. writeParcelable also records the class name, so a null Pager or DrugStore is
        // stored as a null marker and read back as null.
        dest.writeParcelable(this.Pager, flags);
        dest.writeString(this.Name);
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeLong(this.UserNumber);
        dest.writeInt(this.MedicineType);
        dest.writeString(this.MedicineProducerID);
    }

    public MedicineQuickReq() {
    }

    protected MedicineQuickReq(Parcel in) {
        // The class loaders of DataPager and DrugStoreData are passed so the nested classes named
        // in the parcel can be resolved when they are rebuilt.
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        this.Name = in.readString();
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
        this.UserNumber = in.readLong();
        this.MedicineType = in.readInt();
        this.MedicineProducerID = in.readString();
    }

    public static final Parcelable.Creator<MedicineQuickReq> CREATOR = new Parcelable.Creator<MedicineQuickReq>() {
        @Override
        public MedicineQuickReq createFromParcel(Parcel source) {
            return new MedicineQuickReq(source);
        }

        @Override
        public MedicineQuickReq[] newArray(int size) {
            return new MedicineQuickReq[size];
        }
    };
}

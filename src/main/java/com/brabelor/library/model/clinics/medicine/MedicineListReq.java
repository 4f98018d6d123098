/*
 * Describes a medicine list query with getters and setters and parcels it. The query holds a
 * DataPager, classify ids, a name, a use type, a DrugStoreData, a user number, a medicine type and
 * a producer id. The two nested objects go through writeParcelable and readParcelable. The
 * remaining strings and primitives follow one fixed order shared by writeToParcel and the Parcel
 * constructor.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.common.DataPager;

public class MedicineListReq implements Parcelable {
    private DataPager Pager;
    private String ClassifyIDs;
    private String Name;
    /**
     * FilterName and FilterValue are marked deprecated but still have accessors and still occupy
     * slots in the parcel layout, so removing them means removing both the write and the read for
     * each.
     */
    @Deprecated
    private String FilterName;
    @Deprecated
    private String FilterValue;
    private String UseType;
    private DrugStoreData DrugStore;
    private long UserNumber;
    private int MedicineType;
    /**
     * Held as a String here, whereas MedicineNewInfo keeps MedicineProducerID as a long, so
     * copying a value between the two classes needs a conversion.
     */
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

    public String getUseType() {
        return UseType;
    }

    public void setUseType(String useType) {
        UseType = useType;
    }

    public MedicineListReq() {
    }

    public DataPager getPager() {
        return Pager;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }

    public String getClassifyIDs() {
        return ClassifyIDs;
    }

    public void setClassifyIDs(String classifyIDs) {
        ClassifyIDs = classifyIDs;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFilterName() {
        return FilterName;
    }

    public void setFilterName(String filterName) {
        FilterName = filterName;
    }

    public String getFilterValue() {
        return FilterValue;
    }

    public void setFilterValue(String filterValue) {
        FilterValue = filterValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its contents and writes a null
        // marker when Pager is null, so a missing pager comes back as null.
        dest.writeParcelable(this.Pager, flags);
        dest.writeString(this.ClassifyIDs);
        dest.writeString(this.Name);
        dest.writeString(this.FilterName);
        dest.writeString(this.FilterValue);
        dest.writeString(this.UseType);
        // DrugStoreData must itself be Parcelable; its own writeToParcel decides what is stored
        // between the class name and the next field.
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeLong(this.UserNumber);
        dest.writeInt(this.MedicineType);
        dest.writeString(this.MedicineProducerID);

    }

    protected MedicineListReq(Parcel in) {
        // The DataPager class loader is passed so the framework can resolve the class name written
        // by writeParcelable; DrugStoreData is read the same way below, at the same position it
        // was written.
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        this.ClassifyIDs = in.readString();
        this.Name = in.readString();
        this.FilterName = in.readString();
        this.FilterValue = in.readString();
        this.UseType = in.readString();
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
        this.UserNumber = in.readLong();
        this.MedicineType = in.readInt();
        // The last value read, matching the final writeString in writeToParcel.
        this.MedicineProducerID = in.readString();
    }

    public static final Creator<MedicineListReq> CREATOR = new Creator<MedicineListReq>() {
        @Override
        public MedicineListReq createFromParcel(Parcel source) {
            return new MedicineListReq(source);
        }

        @Override
        public MedicineListReq[] newArray(int size) {
            return new MedicineListReq[size];
        }
    };
}

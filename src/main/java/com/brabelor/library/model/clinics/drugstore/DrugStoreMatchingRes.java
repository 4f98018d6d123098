/*
 * Per the class comment, the response to drug store matching. It holds one medicine record and two
 * drug store match entries of the same type, one under a DTP-prefixed name. Both nested classes
 * are Parcelable in their own right. The outer class writes each entry with writeParcelable and
 * reads it back with readParcelable using the nested class's loader, so each entry carries its
 * class name and may be null. A match entry wraps a DrugStoreInfo, so unparceling a response also
 * rebuilds that store record and any of its child stores.
 */
package com.brabelor.library.model.clinics.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 药房匹配情况 返回
 */

public class DrugStoreMatchingRes implements Parcelable {
    /**
     * Despite its name, the field holds a single MedicineList object, not a collection; fields
     * share names with the nested types, so the accessors spell those types out in full.
     */
    private MedicineList MedicineList;
    private OrderDrugStoreMedicineList OrderDrugStoreMedicineList;
    /**
     * Same type as the field above, so both are written and read identically; only their position
     * in the parcel tells them apart.
     */
    private OrderDrugStoreMedicineList DTPOrderDrugStoreMedicineList;

    public com.brabelor.library.model.clinics.drugstore.DrugStoreMatchingRes.MedicineList getMedicineList() {
        return MedicineList;
    }

    public void setMedicineList(com.brabelor.library.model.clinics.drugstore.DrugStoreMatchingRes.MedicineList medicineList) {
        MedicineList = medicineList;
    }

    public com.brabelor.library.model.clinics.drugstore.DrugStoreMatchingRes.OrderDrugStoreMedicineList getOrderDrugStoreMedicineList() {
        return OrderDrugStoreMedicineList;
    }

    public void setOrderDrugStoreMedicineList(com.brabelor.library.model.clinics.drugstore.DrugStoreMatchingRes.OrderDrugStoreMedicineList orderDrugStoreMedicineList) {
        OrderDrugStoreMedicineList = orderDrugStoreMedicineList;
    }

    public com.brabelor.library.model.clinics.drugstore.DrugStoreMatchingRes.OrderDrugStoreMedicineList getDTPOrderDrugStoreMedicineList() {
        return DTPOrderDrugStoreMedicineList;
    }

    public void setDTPOrderDrugStoreMedicineList(com.brabelor.library.model.clinics.drugstore.DrugStoreMatchingRes.OrderDrugStoreMedicineList DTPOrderDrugStoreMedicineList) {
        this.DTPOrderDrugStoreMedicineList = DTPOrderDrugStoreMedicineList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order MedicineList, then OrderDrugStoreMedicineList, then the DTP entry must match
        // the constructor's reads; swapping the two same-typed entries would not fail, it would
        // silently exchange their contents.
        dest.writeParcelable(this.MedicineList, flags);
        dest.writeParcelable(this.OrderDrugStoreMedicineList, flags);
        dest.writeParcelable(this.DTPOrderDrugStoreMedicineList, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DrugStoreMatchingRes() {
    }

    protected DrugStoreMatchingRes(Parcel in) {
        // Each readParcelable reads a class name and then dispatches to that class's CREATOR; the
        // loader argument lets it resolve the nested class.
        this.MedicineList = in.readParcelable(com.brabelor.library.model.clinics.drugstore.DrugStoreMatchingRes.MedicineList.class.getClassLoader());
        this.OrderDrugStoreMedicineList = in.readParcelable(com.brabelor.library.model.clinics.drugstore.DrugStoreMatchingRes.OrderDrugStoreMedicineList.class.getClassLoader());
        this.DTPOrderDrugStoreMedicineList = in.readParcelable(com.brabelor.library.model.clinics.drugstore.DrugStoreMatchingRes.OrderDrugStoreMedicineList.class.getClassLoader());
    }

    public static final Creator<DrugStoreMatchingRes> CREATOR = new Creator<DrugStoreMatchingRes>() {
        @Override
        public DrugStoreMatchingRes createFromParcel(Parcel source) {
            return new DrugStoreMatchingRes(source);
        }

        @Override
        public DrugStoreMatchingRes[] newArray(int size) {
            return new DrugStoreMatchingRes[size];
        }
    };

    /**
     * One medicine's ID, visibility flag, several name strings, a classification ID string, and
     * inventory fields kept as strings.
     */
    public static class MedicineList implements Parcelable {
        private long ID;
        private boolean IsShow;
        private String EnglishName;
        private String PinyinName;
        private String ClassifyIDs;
        private String InventoryState;
        private String Inventory;
        private String Name;
        private String GeneralName;

        public long getID() {
            return ID;
        }

        public void setID(long ID) {
            this.ID = ID;
        }

        public boolean isShow() {
            return IsShow;
        }

        public void setShow(boolean show) {
            IsShow = show;
        }

        public String getEnglishName() {
            return EnglishName;
        }

        public void setEnglishName(String englishName) {
            EnglishName = englishName;
        }

        public String getPinyinName() {
            return PinyinName;
        }

        public void setPinyinName(String pinyinName) {
            PinyinName = pinyinName;
        }

        public String getClassifyIDs() {
            return ClassifyIDs;
        }

        public void setClassifyIDs(String classifyIDs) {
            ClassifyIDs = classifyIDs;
        }

        public String getInventoryState() {
            return InventoryState;
        }

        public void setInventoryState(String inventoryState) {
            InventoryState = inventoryState;
        }

        public String getInventory() {
            return Inventory;
        }

        public void setInventory(String inventory) {
            Inventory = inventory;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getGeneralName() {
            return GeneralName;
        }

        public void setGeneralName(String generalName) {
            GeneralName = generalName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The long ID comes first, then the flag byte, then seven strings; the constructor
            // reads the same sequence.
            dest.writeLong(this.ID);
            // The boolean is written as a single byte, 1 for true and 0 for false, and the
            // constructor treats any non-zero byte as true.
            dest.writeByte(this.IsShow ? (byte) 1 : (byte) 0);
            dest.writeString(this.EnglishName);
            dest.writeString(this.PinyinName);
            dest.writeString(this.ClassifyIDs);
            dest.writeString(this.InventoryState);
            dest.writeString(this.Inventory);
            dest.writeString(this.Name);
            dest.writeString(this.GeneralName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public MedicineList() {
        }

        protected MedicineList(Parcel in) {
            this.ID = in.readLong();
            this.IsShow = in.readByte() != 0;
            this.EnglishName = in.readString();
            this.PinyinName = in.readString();
            this.ClassifyIDs = in.readString();
            this.InventoryState = in.readString();
            this.Inventory = in.readString();
            this.Name = in.readString();
            this.GeneralName = in.readString();
        }

        /**
         * readParcelable in the outer class finds this field by name when rebuilding the medicine
         * record.
         */
        public static final Creator<MedicineList> CREATOR = new Creator<MedicineList>() {
            @Override
            public MedicineList createFromParcel(Parcel source) {
                return new MedicineList(source);
            }

            @Override
            public MedicineList[] newArray(int size) {
                return new MedicineList[size];
            }
        };
    }

    /**
     * Pairs one drug store with a distance, a medicine count and the matched medicine IDs.
     * MedicineCount is stored on its own and is never derived here from the size of MedicineIDs.
     */
    public static class OrderDrugStoreMedicineList implements Parcelable {

        private DrugStoreInfo DrugStore;//药店信息
        private double Distance;//距离
        private int MedicineCount;
        private List<Long> MedicineIDs;

        public DrugStoreInfo getDrugStore() {
            return DrugStore;
        }

        public void setDrugStore(DrugStoreInfo drugStore) {
            DrugStore = drugStore;
        }

        public double getDistance() {
            return Distance;
        }

        public void setDistance(double distance) {
            Distance = distance;
        }

        public int getMedicineCount() {
            return MedicineCount;
        }

        public void setMedicineCount(int medicineCount) {
            MedicineCount = medicineCount;
        }

        public List<Long> getMedicineIDs() {
            return MedicineIDs;
        }

        public void setMedicineIDs(List<Long> medicineIDs) {
            MedicineIDs = medicineIDs;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // DrugStore goes through writeParcelable, so the full DrugStoreInfo, including its
            // superclass data and children, is nested in this entry; null is allowed.
            dest.writeParcelable(this.DrugStore, flags);
            dest.writeDouble(this.Distance);
            dest.writeInt(this.MedicineCount);
            dest.writeList(this.MedicineIDs);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public OrderDrugStoreMedicineList() {
        }

        protected OrderDrugStoreMedicineList(Parcel in) {
            // DrugStoreInfo's class loader resolves the class name that writeParcelable stored.
            this.DrugStore = in.readParcelable(DrugStoreInfo.class.getClassLoader());
            this.Distance = in.readDouble();
            this.MedicineCount = in.readInt();
            // As in the request class, a fresh ArrayList is filled in place, so MedicineIDs is
            // never null after unparceling.
            this.MedicineIDs = new ArrayList<Long>();
            in.readList(this.MedicineIDs, Long.class.getClassLoader());
        }

        /**
         * The outer class's readParcelable calls and Android's array allocation both rely on this
         * field.
         */
        public static final Creator<OrderDrugStoreMedicineList> CREATOR = new Creator<OrderDrugStoreMedicineList>() {
            @Override
            public OrderDrugStoreMedicineList createFromParcel(Parcel source) {
                return new OrderDrugStoreMedicineList(source);
            }

            @Override
            public OrderDrugStoreMedicineList[] newArray(int size) {
                return new OrderDrugStoreMedicineList[size];
            }
        };
    }
}

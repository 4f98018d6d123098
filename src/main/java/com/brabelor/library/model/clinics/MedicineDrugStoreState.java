/*
 * Describes a medicine's state at a drug store: its ID, a URL, an inventory state string, an
 * arrival time, a stock count and a price held as text. The fields are parcelled as long, string,
 * string, long, int, string in declaration order. The Parcel constructor must read them in exactly
 * that sequence.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicineDrugStoreState implements Parcelable {
    private long MedicineID;
    private String Url;
    private String InventoryState;
    /**
     * ArrivalTime is a raw long with no unit or epoch fixed here, and it is copied through
     * unchanged.
     */
    private long ArrivalTime;
    /**
     * Inventory is a plain int count, and no range is enforced on it.
     */
    private int Inventory;
    /**
     * Price is kept as a string, so this class does no rounding or currency handling.
     */
    private String Price;

    public long getMedicineID() {
        return MedicineID;
    }

    public void setMedicineID(long medicineID) {
        MedicineID = medicineID;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getInventoryState() {
        return InventoryState;
    }

    public void setInventoryState(String inventoryState) {
        InventoryState = inventoryState;
    }

    public long getArrivalTime() {
        return ArrivalTime;
    }

    public void setArrivalTime(long arrivalTime) {
        ArrivalTime = arrivalTime;
    }

    public int getInventory() {
        return Inventory;
    }

    public void setInventory(int inventory) {
        Inventory = inventory;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.MedicineID);
        dest.writeString(this.Url);
        dest.writeString(this.InventoryState);
        // This second long follows two strings. The reader must take Url and InventoryState first,
        // or ArrivalTime gets misread.
        dest.writeLong(this.ArrivalTime);
        dest.writeInt(this.Inventory);
        dest.writeString(this.Price);
    }

    public MedicineDrugStoreState() {
    }

    protected MedicineDrugStoreState(Parcel in) {
        this.MedicineID = in.readLong();
        this.Url = in.readString();
        this.InventoryState = in.readString();
        this.ArrivalTime = in.readLong();
        this.Inventory = in.readInt();
        this.Price = in.readString();
    }

    public static final Parcelable.Creator<MedicineDrugStoreState> CREATOR = new Parcelable.Creator<MedicineDrugStoreState>() {
        @Override
        public MedicineDrugStoreState createFromParcel(Parcel source) {
            return new MedicineDrugStoreState(source);
        }

        @Override
        public MedicineDrugStoreState[] newArray(int size) {
            return new MedicineDrugStoreState[size];
        }
    };
}

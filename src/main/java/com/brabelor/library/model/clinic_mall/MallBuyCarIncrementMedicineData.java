/*
 * Holds one medicine's change in a cart update: a medicine number as a String, a count and a
 * last-update value. It is parcelable so a list of these can be nested inside CarMedicineReq.
 * writeToParcel and the Parcel constructor use the same order (number, count, update), and CREATOR
 * rebuilds instances.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 添加更新购物车的每种药品参数类型
 */

public class MallBuyCarIncrementMedicineData implements Parcelable {

    /**
     * The medicine is identified here by a String, whereas BuyCarData identifies it by a long ID.
     */
    private String MedicineNumber;
    private int Count;
    private long LastUpdate;

    public long getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        LastUpdate = lastUpdate;
    }

    public String getMedicineNumber() {
        return MedicineNumber;
    }

    public void setMedicineNumber(String medicineNumber) {
        MedicineNumber = medicineNumber;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order string, int, long; the constructor must read the same types in the same
        // order, or every later value shifts.
        dest.writeString(this.MedicineNumber);
        dest.writeInt(this.Count);
        dest.writeLong(this.LastUpdate);
    }

    public MallBuyCarIncrementMedicineData() {
    }

    /**
     * A null MedicineNumber written above is read back as null.
     */
    protected MallBuyCarIncrementMedicineData(Parcel in) {
        this.MedicineNumber = in.readString();
        this.Count = in.readInt();
        this.LastUpdate = in.readLong();
    }

    public static final Parcelable.Creator<MallBuyCarIncrementMedicineData> CREATOR = new Parcelable.Creator<MallBuyCarIncrementMedicineData>() {
        @Override
        public MallBuyCarIncrementMedicineData createFromParcel(Parcel source) {
            return new MallBuyCarIncrementMedicineData(source);
        }

        @Override
        public MallBuyCarIncrementMedicineData[] newArray(int size) {
            return new MallBuyCarIncrementMedicineData[size];
        }
    };
}

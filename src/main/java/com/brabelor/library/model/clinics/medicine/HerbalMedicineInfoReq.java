/*
 * Holds a reduced herb entry: ID, name, dosage text, numeric dosage, a numeric price and an order
 * number. These six values are parcelled in the same order they are declared. Unlike
 * HerbalMedicineInfo, Price is a double here, so a string price must be converted before it is
 * stored. Unset numbers stay 0 and unset strings stay null.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class HerbalMedicineInfoReq implements Parcelable {

    private long MedicineID;// ID
    private String Name;//名称
    private String Dosage;//剂量
    private double DosageNumber;//剂量数
    private double Price;//价格
    private int OrderNumber;
    public long getMedicineID() {
        return MedicineID;
    }

    public void setMedicineID(long medicineID) {
        MedicineID = medicineID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDosage() {
        return Dosage;
    }

    public void setDosage(String dosage) {
        Dosage = dosage;
    }

    public double getDosageNumber() {
        return DosageNumber;
    }

    public void setDosageNumber(double dosageNumber) {
        DosageNumber = dosageNumber;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is long, String, String, double, double, int, and the Parcel constructor
        // reads that same sequence.
        dest.writeLong(this.MedicineID);
        dest.writeString(this.Name);
        dest.writeString(this.Dosage);
        dest.writeDouble(this.DosageNumber);
        dest.writeDouble(this.Price);
        dest.writeInt(this.OrderNumber);
    }

    public HerbalMedicineInfoReq() {
    }

    /**
     * Any change to the field list must be made here and in writeToParcel together, at matching
     * positions.
     */
    protected HerbalMedicineInfoReq(Parcel in) {
        this.MedicineID = in.readLong();
        this.Name = in.readString();
        this.Dosage = in.readString();
        this.DosageNumber = in.readDouble();
        this.Price = in.readDouble();
        this.OrderNumber = in.readInt();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<HerbalMedicineInfoReq> CREATOR = new Creator<HerbalMedicineInfoReq>() {
        @Override
        public HerbalMedicineInfoReq createFromParcel(Parcel source) {
            return new HerbalMedicineInfoReq(source);
        }

        @Override
        public HerbalMedicineInfoReq[] newArray(int size) {
            return new HerbalMedicineInfoReq[size];
        }
    };
}

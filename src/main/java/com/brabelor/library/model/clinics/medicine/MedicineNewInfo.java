/*
 * Holds one medicine product record behind plain getters and setters. The record covers
 * identifiers and names, bar code and norms, producer, price, unit data, manual and pack text,
 * preset dosage and frequency, inventory fields, arrival time, images and a producer id. The
 * record is parcelled for transfer between Android components. writeToParcel and the protected
 * Parcel constructor walk the fields in the same order. MedicineNewDatas relies on this class's
 * CREATOR when readList rebuilds each element of its list. Setters store values as given, without
 * checks.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicineNewInfo implements Parcelable {
    private long ID;
    private String Name;
    private String GeneralName;
    private String BarCode;
    private String Norms;
    private String Producer;
    /**
     * Price is a String, as in MedicineInfo, so numeric handling is left to callers.
     */
    private String Price;
    private String Unit;
    /**
     * UnitNumber is numeric, while UnitNumberUnit is a separate string; nothing in this class ties
     * the two together.
     */
    private double UnitNumber;
    private String UnitNumberUnit;
    private String Manual;
    private String Pack;
    private String Prepared;
    private String PresetDosage;
    private String PresetFrequency;
    private String Prescription;
    private String Url;
    private String Level;
    private String InventoryState;
    /**
     * ArrivalTime is a long copied through the parcel unchanged with writeLong and readLong; this
     * class applies no time unit or conversion to it.
     */
    private long ArrivalTime;
    private String LevelImage;
    private String ProductName;
    /**
     * Inventory is an int kept separately from the InventoryState string; the two are set and
     * parcelled independently.
     */
    private int Inventory;
    private int MedicineType;
    private String HideName;
    /**
     * Held as a long, so an unset producer id reads as 0 rather than null.
     */
    private long MedicineProducerID;
    private String FaceImage;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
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

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public String getNorms() {
        return Norms;
    }

    public void setNorms(String norms) {
        Norms = norms;
    }

    public String getProducer() {
        return Producer;
    }

    public void setProducer(String producer) {
        Producer = producer;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public double getUnitNumber() {
        return UnitNumber;
    }

    public void setUnitNumber(double unitNumber) {
        UnitNumber = unitNumber;
    }

    public String getUnitNumberUnit() {
        return UnitNumberUnit;
    }

    public void setUnitNumberUnit(String unitNumberUnit) {
        UnitNumberUnit = unitNumberUnit;
    }

    public String getManual() {
        return Manual;
    }

    public void setManual(String manual) {
        Manual = manual;
    }

    public String getPack() {
        return Pack;
    }

    public void setPack(String pack) {
        Pack = pack;
    }

    public String getPrepared() {
        return Prepared;
    }

    public void setPrepared(String prepared) {
        Prepared = prepared;
    }

    public String getPresetDosage() {
        return PresetDosage;
    }

    public void setPresetDosage(String presetDosage) {
        PresetDosage = presetDosage;
    }

    public String getPresetFrequency() {
        return PresetFrequency;
    }

    public void setPresetFrequency(String presetFrequency) {
        PresetFrequency = presetFrequency;
    }

    public String getPrescription() {
        return Prescription;
    }

    public void setPrescription(String prescription) {
        Prescription = prescription;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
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

    public String getLevelImage() {
        return LevelImage;
    }

    public void setLevelImage(String levelImage) {
        LevelImage = levelImage;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public int getInventory() {
        return Inventory;
    }

    public void setInventory(int inventory) {
        Inventory = inventory;
    }

    public int getMedicineType() {
        return MedicineType;
    }

    public void setMedicineType(int medicineType) {
        MedicineType = medicineType;
    }

    public String getHideName() {
        return HideName;
    }

    public void setHideName(String hideName) {
        HideName = hideName;
    }

    public long getMedicineProducerID() {
        return MedicineProducerID;
    }

    public void setMedicineProducerID(long medicineProducerID) {
        MedicineProducerID = medicineProducerID;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    /**
     * Leaves object fields null and numeric fields 0 until setters or the parcel constructor fill
     * them.
     */
    public MedicineNewInfo() {
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are stored by position, so this order must stay identical to the reads in the
        // Parcel constructor. For example, writing Name before GeneralName while reading
        // GeneralName first would swap the two names on the receiving side.
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeString(this.GeneralName);
        dest.writeString(this.BarCode);
        dest.writeString(this.Norms);
        dest.writeString(this.Producer);
        dest.writeString(this.Price);
        dest.writeString(this.Unit);
        dest.writeDouble(this.UnitNumber);
        dest.writeString(this.UnitNumberUnit);
        dest.writeString(this.Manual);
        dest.writeString(this.Pack);
        dest.writeString(this.Prepared);
        dest.writeString(this.PresetDosage);
        dest.writeString(this.PresetFrequency);
        dest.writeString(this.Prescription);
        dest.writeString(this.Url);
        dest.writeString(this.Level);
        dest.writeString(this.InventoryState);
        // ArrivalTime, Inventory, MedicineType and MedicineProducerID are primitives placed among
        // the strings. Each must be read with the matching typed call at the same position,
        // readLong for a long and readInt for an int, or every later value is misread.
        dest.writeLong(this.ArrivalTime);
        dest.writeString(this.LevelImage);
        dest.writeString(this.ProductName);
        dest.writeInt(this.Inventory);
        dest.writeInt(this.MedicineType);
        dest.writeString(this.HideName);
        dest.writeLong(this.MedicineProducerID);
        // FaceImage closes the layout; a new field appended after it needs a matching read after
        // FaceImage in the constructor.
        dest.writeString(this.FaceImage);
    }

    /**
     * Rebuilds an instance from data produced by writeToParcel; each read consumes the next value
     * in sequence, and strings written as null come back null.
     */
    protected MedicineNewInfo(Parcel in) {
        this.ID = in.readLong();
        this.Name = in.readString();
        this.GeneralName = in.readString();
        this.BarCode = in.readString();
        this.Norms = in.readString();
        this.Producer = in.readString();
        this.Price = in.readString();
        this.Unit = in.readString();
        this.UnitNumber = in.readDouble();
        this.UnitNumberUnit = in.readString();
        this.Manual = in.readString();
        this.Pack = in.readString();
        this.Prepared = in.readString();
        this.PresetDosage = in.readString();
        this.PresetFrequency = in.readString();
        this.Prescription = in.readString();
        this.Url = in.readString();
        this.Level = in.readString();
        this.InventoryState = in.readString();
        this.ArrivalTime = in.readLong();
        this.LevelImage = in.readString();
        this.ProductName = in.readString();
        this.Inventory = in.readInt();
        this.MedicineType = in.readInt();
        this.HideName = in.readString();
        this.MedicineProducerID = in.readLong();
        this.FaceImage = in.readString();
    }

    /**
     * Looked up by name through Android's Parcelable machinery, including when MedicineNewDatas
     * unparcels its list; createFromParcel delegates to the protected constructor and newArray
     * returns an array of null slots of the requested size.
     */
    public static final Creator<MedicineNewInfo> CREATOR = new Creator<MedicineNewInfo>() {
        @Override
        public MedicineNewInfo createFromParcel(Parcel source) {
            return new MedicineNewInfo(source);
        }

        @Override
        public MedicineNewInfo[] newArray(int size) {
            return new MedicineNewInfo[size];
        }
    };
}

/*
 * Carries one medicine's details as mutable fields with plain getters and setters: names, images,
 * usage and frequency text, dosage, quantity, unit, price, producer and use-time values. It is
 * also Parcelable, so it can travel inside Android Intents and Bundles. writeToParcel flattens the
 * fields into a Parcel in a fixed sequence. The protected Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence. No setter validates or converts its argument, so
 * null strings and zero numbers pass through unchanged.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicineInfo implements Parcelable {
    private long MedicineID;
    private String Name;
    private String FaceImage;
    private String Usage;
    private String Frequency;
    private String FrequencyEn;
    private String Dosage;
    private int Quantity;
    private String Unit;
    private String Norms;
    private String Remark;
    /**
     * DosageNumber holds a numeric dosage alongside the free-text Dosage string; the two are set
     * and parcelled independently and nothing here keeps them in agreement.
     */
    private double DosageNumber;
    private String LevelImage;
    /**
     * Price is held as a String, so any arithmetic or formatting belongs to the caller; a null
     * price is written and read back as null.
     */
    private String Price;
    private String Url;
    private String Producer;
    private String ProductName;
    private String UseTime;
    private String InventoryState;
    private String Prescription;
    private String MedicineForm;
    private String HideName;
    /**
     * A plain int with no range check; an instance that never had it set reports 0.
     */
    private int MedicineType;
    private String UseTimeValue;
    private String UseTimeUnit;
    /**
     * UnitNumber is the last value written to and read from the parcel, so a new field added after
     * it must also be appended at the end of both writeToParcel and the Parcel constructor.
     */
    private double UnitNumber;
       public double getUnitNumber() {
        return UnitNumber;
    }

    public void setUnitNumber(double unitNumber) {
        UnitNumber = unitNumber;
    }

    public String getUseTimeValue() {
        return UseTimeValue;
    }

    public void setUseTimeValue(String useTimeValue) {
        UseTimeValue = useTimeValue;
    }

    public String getUseTimeUnit() {
        return UseTimeUnit;
    }

    public void setUseTimeUnit(String useTimeUnit) {
        UseTimeUnit = useTimeUnit;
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

    public String getMedicineForm() {
        return MedicineForm;
    }

    public void setMedicineForm(String medicineForm) {
        MedicineForm = medicineForm;
    }

    public String getPrescription() {
        return Prescription;
    }

    public void setPrescription(String prescription) {
        Prescription = prescription;
    }

    public String getFrequencyEn() {
        return FrequencyEn;
    }

    public void setFrequencyEn(String frequencyEn) {
        FrequencyEn = frequencyEn;
    }

    public String getInventoryState() {
        return InventoryState;
    }

    public void setInventoryState(String inventoryState) {
        InventoryState = inventoryState;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProducer() {
        return Producer;
    }

    public void setProducer(String producer) {
        Producer = producer;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getLevelImage() {
        return LevelImage;
    }

    public void setLevelImage(String levelImage) {
        LevelImage = levelImage;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public double getDosageNumber() {
        return DosageNumber;
    }

    public void setDosageNumber(double dosageNumber) {
        DosageNumber = dosageNumber;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getNorms() {
        return Norms;
    }

    public void setNorms(String norms) {
        Norms = norms;
    }

    /**
     * Sets nothing, so object fields start as null and numeric fields as 0 until setters or the
     * parcel constructor fill them.
     */
    public MedicineInfo() {

    }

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

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public String getUsage() {
        return Usage;
    }

    public void setUsage(String usage) {
        Usage = usage;
    }

    public String getFrequency() {
        return Frequency;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public String getDosage() {
        return Dosage;
    }

    public void setDosage(String dosage) {
        Dosage = dosage;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only content flag Parcelable
     * defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values by position only, with no field names, so this sequence must
        // match the reads in the Parcel constructor exactly; swapping the Name and FaceImage
        // writes without swapping the reads would hand the image string back as the name.
        dest.writeLong(this.MedicineID);
        dest.writeString(this.Name);
        dest.writeString(this.FaceImage);
        dest.writeString(this.Usage);
        dest.writeString(this.Frequency);
        dest.writeString(this.FrequencyEn);
        dest.writeString(this.Dosage);
        dest.writeInt(this.Quantity);
        dest.writeString(this.Unit);
        dest.writeString(this.Norms);
        dest.writeString(this.Remark);
        // A double sits between strings here; reading a different type at this position would
        // misalign every value after it, not just this one.
        dest.writeDouble(this.DosageNumber);
        dest.writeString(this.LevelImage);
        dest.writeString(this.Price);
        dest.writeString(this.Url);
        dest.writeString(this.Producer);
        dest.writeString(this.ProductName);
        dest.writeString(this.UseTime);
        dest.writeString(this.InventoryState);
        dest.writeString(this.Prescription);
        dest.writeString(this.MedicineForm);
        dest.writeString(this.HideName);
        dest.writeInt(this.MedicineType);
        dest.writeString(this.UseTimeValue);
        dest.writeString(this.UseTimeUnit);
        dest.writeDouble(this.UnitNumber);
    }

    /**
     * Rebuilds an instance from data produced by writeToParcel; each read consumes the next value,
     * so these reads mirror the writes one for one, and readString returns null wherever null was
     * written.
     */
    protected MedicineInfo(Parcel in) {
        this.MedicineID = in.readLong();
        this.Name = in.readString();
        this.FaceImage = in.readString();
        this.Usage = in.readString();
        this.Frequency = in.readString();
        this.FrequencyEn = in.readString();
        this.Dosage = in.readString();
        this.Quantity = in.readInt();
        this.Unit = in.readString();
        this.Norms = in.readString();
        this.Remark = in.readString();
        this.DosageNumber = in.readDouble();
        this.LevelImage = in.readString();
        this.Price = in.readString();
        this.Url = in.readString();
        this.Producer = in.readString();
        this.ProductName = in.readString();
        this.UseTime = in.readString();
        this.InventoryState = in.readString();
        this.Prescription = in.readString();
        this.MedicineForm = in.readString();
        this.HideName = in.readString();
        this.MedicineType = in.readInt();
        this.UseTimeValue = in.readString();
        this.UseTimeUnit = in.readString();
        this.UnitNumber = in.readDouble();
    }

    /**
     * Android's Parcelable machinery looks up this public static CREATOR field by name;
     * createFromParcel delegates to the protected constructor and newArray supplies typed arrays
     * when arrays of MedicineInfo are unparcelled.
     */
    public static final Creator<MedicineInfo> CREATOR = new Creator<MedicineInfo>() {
        @Override
        public MedicineInfo createFromParcel(Parcel source) {
            return new MedicineInfo(source);
        }

        @Override
        public MedicineInfo[] newArray(int size) {
            return new MedicineInfo[size];
        }
    };
}

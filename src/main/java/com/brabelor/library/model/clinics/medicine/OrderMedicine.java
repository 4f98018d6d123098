/*
 * Holds one medicine line of an order as a mutable bean and moves it between Android components
 * through a Parcel. The getters and setters only read and assign fields. writeToParcel first lets
 * CommonObject write its own part, then writes this class's fields in a fixed order. The Parcel
 * constructor, reached through CREATOR, calls super(in) and reads the fields back in that same
 * order. A Parcel carries no field names, so the write and read sequences must stay aligned
 * position by position.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.CommonObject;

/**
 * Extends CommonObject, so every parcel of this class begins with whatever CommonObject writes,
 * and it can only be read back through the constructor that calls super(in) first.
 */
public class OrderMedicine extends CommonObject {

    /**
     * Parcelled with writeLong and readLong, so values beyond int range survive a round trip.
     */
    private long MedicineID;
    private String Name;
    private String Manual;
    private String FaceImage;
    private String Unit;
    private String Usage;
    private String Frequency;
    private String Dosage;
    private int Quantity;
    private String PresetDosage;
    private String PresetFrequency;
    private String Norms;
    /**
     * DosageNumber is a double kept beside the string Dosage; the two are set and parcelled
     * independently, and nothing in this class keeps them consistent.
     */
    private double DosageNumber;
    private String Remark;
    private String UseTime;
    private double DropNumber;
    private int DrugsNumber;
    // 中药单价
    private String Price;
    private String UseTimeValue;
    private String UseTimeUnit;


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

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    /**
     * Starts as true for objects made with the no-argument constructor; the Parcel constructor
     * overwrites it with the parcelled byte, so a false value survives a round trip.
     */
    private boolean isUpdate = true;

    public double getDropNumber() {
        return DropNumber;
    }

    public void setDropNumber(double dropNumber) {
        DropNumber = dropNumber;
    }

    public int getDrugsNumber() {
        return DrugsNumber;
    }

    public void setDrugsNumber(int drugsNumber) {
        DrugsNumber = drugsNumber;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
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

    public double getDosageNumber() {
        return DosageNumber;
    }

    public void setDosageNumber(double dosageNumber) {
        DosageNumber = dosageNumber;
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

    public String getManual() {
        return Manual;
    }

    public void setManual(String manual) {
        Manual = manual;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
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

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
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

    public OrderMedicine() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first because the Parcel constructor calls super(in) before reading
        // MedicineID; writing the superclass part later would shift every field.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.MedicineID);
        dest.writeString(this.Name);
        dest.writeString(this.Manual);
        dest.writeString(this.FaceImage);
        dest.writeString(this.Unit);
        dest.writeString(this.Usage);
        dest.writeString(this.Frequency);
        dest.writeString(this.Dosage);
        dest.writeInt(this.Quantity);
        dest.writeString(this.PresetDosage);
        dest.writeString(this.PresetFrequency);
        dest.writeString(this.Norms);
        dest.writeDouble(this.DosageNumber);
        dest.writeString(this.Remark);
        // Booleans are written as one byte. For example, isUpdate false writes 0, and the
        // constructor's readByte() != 0 turns that back into false. This byte sits between Remark
        // and UseTime, and the read side must use the same slot.
        dest.writeByte(this.isUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(this.UseTime);
        dest.writeDouble(this.DropNumber);
        dest.writeInt(this.DrugsNumber);
        // Price, UseTimeValue and UseTimeUnit are the last three values; a field appended after
        // them here must also be read last in the constructor.
        dest.writeString(this.Price);
        dest.writeString(this.UseTimeValue);
        dest.writeString(this.UseTimeUnit);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; reading one slot with the wrong
     * type, such as readInt where a string was written, misaligns every later field.
     */
    protected OrderMedicine(Parcel in) {
        super(in);
        this.MedicineID = in.readLong();
        this.Name = in.readString();
        this.Manual = in.readString();
        this.FaceImage = in.readString();
        this.Unit = in.readString();
        this.Usage = in.readString();
        this.Frequency = in.readString();
        this.Dosage = in.readString();
        this.Quantity = in.readInt();
        this.PresetDosage = in.readString();
        this.PresetFrequency = in.readString();
        this.Norms = in.readString();
        this.DosageNumber = in.readDouble();
        this.Remark = in.readString();
        this.isUpdate = in.readByte() != 0;
        this.UseTime = in.readString();
        this.DropNumber = in.readDouble();
        this.DrugsNumber = in.readInt();
        this.Price = in.readString();
        this.UseTimeValue = in.readString();
        this.UseTimeUnit = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to unparcel OrderMedicine, including the elements
     * of typed lists such as PushMedicineReq's Medicines.
     */
    public static final Parcelable.Creator<OrderMedicine> CREATOR = new Parcelable.Creator<OrderMedicine>() {
        @Override
        public OrderMedicine createFromParcel(Parcel parcel) {
            return new OrderMedicine(parcel);
        }

        @Override
        public OrderMedicine[] newArray(int i) {
            // Returns an array of i null slots for the framework to fill.
            return new OrderMedicine[i];
        }
    };
}

/*
 * Carries one medicine line for a request and can pass through a Parcel. It holds a subset of
 * OrderMedicine's fields: there is no preset dosage or frequency, Norms, Price or update flag. It
 * does not extend CommonObject, so its parcel starts directly with MedicineID. writeToParcel and
 * the Parcel constructor list the fields in the same order, which differs from OrderMedicine's, so
 * a parcel written by one class cannot be read by the other.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderMedicineReq implements Parcelable {

    /**
     * Written first with writeLong, so the constructor must begin with readLong.
     */
    private long MedicineID;

    private String Usage;

    private String Frequency;

    private String Dosage;

    private int Quantity;

    /**
     * Unlike the int Quantity, this is a double, so fractional amounts such as 0.5 are kept
     * through the parcel.
     */
    private double DosageNumber;

    private String Remark;

    private String Name;
    private String Manual;
    private String FaceImage;

    private String Unit;
    /**
     * DropNumber is parcelled with writeDouble and readDouble, and DrugsNumber with writeInt and
     * readInt; changing either field's type means changing both parcel methods.
     */
    private double DropNumber;
    private String UseTime;
    private int DrugsNumber;
    private String UseTimeValue;
    private String UseTimeUnit;


    public long getMedicineID() {
        return MedicineID;
    }

    public void setMedicineID(long medicineID) {
        MedicineID = medicineID;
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

    public double getDropNumber() {
        return DropNumber;
    }

    public void setDropNumber(double dropNumber) {
        DropNumber = dropNumber;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }

    public int getDrugsNumber() {
        return DrugsNumber;
    }

    public void setDrugsNumber(int drugsNumber) {
        DrugsNumber = drugsNumber;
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

    public OrderMedicineReq() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: MedicineID, the three dosing strings, Quantity,
        // DosageNumber, Remark, the descriptive strings and Unit, then DropNumber, UseTime,
        // DrugsNumber and the two use-time parts.
        dest.writeLong(this.MedicineID);
        dest.writeString(this.Usage);
        dest.writeString(this.Frequency);
        dest.writeString(this.Dosage);
        dest.writeInt(this.Quantity);
        dest.writeDouble(this.DosageNumber);
        dest.writeString(this.Remark);
        dest.writeString(this.Name);
        dest.writeString(this.Manual);
        dest.writeString(this.FaceImage);
        dest.writeString(this.Unit);
        dest.writeDouble(this.DropNumber);
        dest.writeString(this.UseTime);
        dest.writeInt(this.DrugsNumber);
        dest.writeString(this.UseTimeValue);
        dest.writeString(this.UseTimeUnit);
    }

    /**
     * Reads fields back in writeToParcel's order; with no superclass call, the first eight bytes
     * are MedicineID.
     */
    protected OrderMedicineReq(Parcel in) {
        this.MedicineID = in.readLong();
        this.Usage = in.readString();
        this.Frequency = in.readString();
        this.Dosage = in.readString();
        this.Quantity = in.readInt();
        this.DosageNumber = in.readDouble();
        this.Remark = in.readString();
        this.Name = in.readString();
        this.Manual = in.readString();
        this.FaceImage = in.readString();
        this.Unit = in.readString();
        this.DropNumber = in.readDouble();
        this.UseTime = in.readString();
        this.DrugsNumber = in.readInt();
        this.UseTimeValue = in.readString();
        this.UseTimeUnit = in.readString();
    }

    /**
     * Creator is the nested Parcelable.Creator interface, which resolves unqualified because this
     * class implements Parcelable.
     */
    public static final Creator<OrderMedicineReq> CREATOR = new Creator<OrderMedicineReq>() {
        @Override
        public OrderMedicineReq createFromParcel(Parcel parcel) {
            return new OrderMedicineReq(parcel);
        }

        @Override
        public OrderMedicineReq[] newArray(int i) {
            // Returns an array of i null slots.
            return new OrderMedicineReq[i];
        }
    };
}

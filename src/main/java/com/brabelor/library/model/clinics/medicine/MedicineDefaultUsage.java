/*
 * Holds one set of usage values: usage text, frequency in two text forms, a numeric and a text
 * dosage, quantity, remark, and use time as text, value and unit. It parcels all ten fields.
 * MedicineData embeds one as its DefaultUsage and sends it through writeParcelable, so this
 * class's CREATOR rebuilds it on the reading side. The fields share names with fields of
 * MedicineData, but nothing here copies values between the two. Getters and setters only return
 * and store fields.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicineDefaultUsage implements Parcelable {
    private String Usage;
    private String Frequency;
    private String FrequencyEn;
    /**
     * A double written with writeDouble between two strings. Changing its type on one side only
     * would misalign every later field.
     */
    private double DosageNumber;
    private String Dosage;
    /**
     * Written and read as an int with no range check. Any int value, including 0 or negatives, is
     * kept as given.
     */
    private int Quantity;
    private String Remark;
    private String UseTime;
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

    public String getFrequencyEn() {
        return FrequencyEn;
    }

    public void setFrequencyEn(String frequencyEn) {
        FrequencyEn = frequencyEn;
    }

    public double getDosageNumber() {
        return DosageNumber;
    }

    public void setDosageNumber(double dosageNumber) {
        DosageNumber = dosageNumber;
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

    /**
     * Leaves DosageNumber at 0.0, Quantity at 0 and every String null until set.
     */
    public MedicineDefaultUsage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is Usage, Frequency, FrequencyEn, DosageNumber, Dosage, Quantity,
        // Remark, then the three use-time fields. The Parcel constructor reads in exactly this
        // sequence.
        dest.writeString(this.Usage);
        dest.writeString(this.Frequency);
        dest.writeString(this.FrequencyEn);
        dest.writeDouble(this.DosageNumber);
        dest.writeString(this.Dosage);
        dest.writeInt(this.Quantity);
        dest.writeString(this.Remark);
        dest.writeString(this.UseTime);
        dest.writeString(this.UseTimeValue);
        dest.writeString(this.UseTimeUnit);
    }

    protected MedicineDefaultUsage(Parcel in) {
        this.Usage = in.readString();
        this.Frequency = in.readString();
        this.FrequencyEn = in.readString();
        // readDouble matches the writeDouble in writeToParcel. Using readInt here would leave 4
        // unread bytes that Dosage would then consume.
        this.DosageNumber = in.readDouble();
        this.Dosage = in.readString();
        this.Quantity = in.readInt();
        this.Remark = in.readString();
        this.UseTime = in.readString();
        this.UseTimeValue = in.readString();
        this.UseTimeUnit = in.readString();
    }

    /**
     * Found by name when MedicineData calls readParcelable for its DefaultUsage. It builds each
     * instance through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<MedicineDefaultUsage> CREATOR = new Parcelable.Creator<MedicineDefaultUsage>() {
        @Override
        public MedicineDefaultUsage createFromParcel(Parcel source) {
            return new MedicineDefaultUsage(source);
        }

        @Override
        public MedicineDefaultUsage[] newArray(int size) {
            return new MedicineDefaultUsage[size];
        }
    };
}

/*
 * Carries a medicine ID together with usage, a numeric dosage, dosage text, frequency and three
 * use-time values, and passes them across Android components as a Parcelable. writeToParcel writes
 * each field and the Parcel constructor reads it back in the same sequence. Adding or moving a
 * field therefore means changing both places together, or later values are read from the wrong
 * positions.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class ReckonCountReq implements Parcelable {

    private long MedicineID;
    private String Usage;
    private double DosageNumber;
    private String Dosage;
    private String Frequency;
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

    public long getMedicineID() {
        return MedicineID;
    }

    public void setMedicineID(long MedicineID) {
        this.MedicineID = MedicineID;
    }

    public String getUsage() {
        return Usage;
    }

    public void setUsage(String Usage) {
        this.Usage = Usage;
    }

    public double getDosageNumber() {
        return DosageNumber;
    }

    public void setDosageNumber(double DosageNumber) {
        this.DosageNumber = DosageNumber;
    }

    public String getDosage() {
        return Dosage;
    }

    public void setDosage(String dosage) {
        Dosage = dosage;
    }

    public String getFrequency() {
        return Frequency;
    }

    public void setFrequency(String Frequency) {
        this.Frequency = Frequency;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(String UseTime) {
        this.UseTime = UseTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.MedicineID);
        dest.writeString(this.Usage);
        // DosageNumber is a double, so it takes a full writeDouble slot between two strings; the
        // matching readDouble must sit at the same position or every later string would be read
        // from the wrong bytes.
        dest.writeDouble(this.DosageNumber);
        dest.writeString(this.Dosage);
        dest.writeString(this.Frequency);
        dest.writeString(this.UseTime);
        // The two use-time detail fields go last; a null String is written and read back as null,
        // so fields left unset survive the round trip unchanged.
        dest.writeString(this.UseTimeValue);
        dest.writeString(this.UseTimeUnit);
    }

    public ReckonCountReq() {
    }

    /**
     * Reads in exactly the write order: one long, one string, one double, then five strings.
     */
    protected ReckonCountReq(Parcel in) {
        this.MedicineID = in.readLong();
        this.Usage = in.readString();
        this.DosageNumber = in.readDouble();
        this.Dosage = in.readString();
        this.Frequency = in.readString();
        this.UseTime = in.readString();
        this.UseTimeValue = in.readString();
        this.UseTimeUnit = in.readString();
    }

    public static final Parcelable.Creator<ReckonCountReq> CREATOR = new Parcelable.Creator<ReckonCountReq>() {
        public ReckonCountReq createFromParcel(Parcel source) {
            return new ReckonCountReq(source);
        }

        public ReckonCountReq[] newArray(int size) {
            return new ReckonCountReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

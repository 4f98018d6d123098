/*
 * Describes one medicine entry inside a template: an ID, usage, frequency, dosage text and number,
 * quantity, remark, unit, three use-time strings and an int type. All twelve fields are plain
 * values with getters and setters, and the object travels as an Android Parcelable. writeToParcel
 * and the protected Parcel constructor walk the fields in the same fixed order.
 * SetMedicineTemplateReq parcels lists of these entries through CREATOR.
 */
package com.brabelor.library.model.clinics.template;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicineTemplateMedicineInfo implements Parcelable
{

    private long MedicineID;
    private String Usage;
    private String Frequency;
    private String Dosage;
    /**
     * Numeric dosage kept beside the free-text Dosage; it is parceled as an 8-byte double, so a
     * value such as 0.5 round-trips exactly.
     */
    private double DosageNumber;
    private int Quantity;
    private String Remark;
    private String Unit;
    private String UseTime;
    private int MedicineType;
    private String UseTimeValue;
    private String UseTimeUnit;

    public String getUseTimeValue()
    {
        return UseTimeValue;
    }

    public void setUseTimeValue(String useTimeValue)
    {
        UseTimeValue = useTimeValue;
    }

    public String getUseTimeUnit()
    {
        return UseTimeUnit;
    }

    public void setUseTimeUnit(String useTimeUnit)
    {
        UseTimeUnit = useTimeUnit;
    }

    public int getMedicineType()
    {
        return MedicineType;
    }

    public void setMedicineType(int medicineType)
    {
        MedicineType = medicineType;
    }

    public String getUseTime()
    {
        return UseTime;
    }

    public void setUseTime(String useTime)
    {
        UseTime = useTime;
    }

    public long getMedicineID()
    {
        return MedicineID;
    }

    public void setMedicineID(long medicineID)
    {
        MedicineID = medicineID;
    }

    public String getUsage()
    {
        return Usage;
    }

    public void setUsage(String usage)
    {
        Usage = usage;
    }

    public String getFrequency()
    {
        return Frequency;
    }

    public void setFrequency(String frequency)
    {
        Frequency = frequency;
    }

    public String getDosage()
    {
        return Dosage;
    }

    public void setDosage(String dosage)
    {
        Dosage = dosage;
    }

    public double getDosageNumber()
    {
        return DosageNumber;
    }

    public void setDosageNumber(double dosageNumber)
    {
        DosageNumber = dosageNumber;
    }

    public int getQuantity()
    {
        return Quantity;
    }

    public void setQuantity(int quantity)
    {
        Quantity = quantity;
    }

    public String getRemark()
    {
        return Remark;
    }

    public void setRemark(String remark)
    {
        Remark = remark;
    }

    public String getUnit()
    {
        return Unit;
    }

    public void setUnit(String unit)
    {
        Unit = unit;
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no field is a file descriptor, so the parcel needs no special handling
        // flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This order is the parcel layout: long, three strings, double, int, three strings, int,
        // two strings. Any insertion or swap has to be made in the constructor too, or later
        // fields are read from the wrong bytes. Swapping two neighbouring strings such as Usage
        // and Frequency would not fail; it would silently exchange their values.
        dest.writeLong(this.MedicineID);
        dest.writeString(this.Usage);
        dest.writeString(this.Frequency);
        dest.writeString(this.Dosage);
        dest.writeDouble(this.DosageNumber);
        dest.writeInt(this.Quantity);
        dest.writeString(this.Remark);
        dest.writeString(this.Unit);
        dest.writeString(this.UseTime);
        dest.writeInt(this.MedicineType);
        dest.writeString(this.UseTimeValue);
        dest.writeString(this.UseTimeUnit);
    }

    public MedicineTemplateMedicineInfo()
    {
    }

    /**
     * Used by CREATOR; it reads back what writeToParcel wrote, field by field and in the same
     * order.
     */
    protected MedicineTemplateMedicineInfo(Parcel in)
    {
        this.MedicineID = in.readLong();
        this.Usage = in.readString();
        this.Frequency = in.readString();
        this.Dosage = in.readString();
        this.DosageNumber = in.readDouble();
        this.Quantity = in.readInt();
        this.Remark = in.readString();
        this.Unit = in.readString();
        this.UseTime = in.readString();
        this.MedicineType = in.readInt();
        this.UseTimeValue = in.readString();
        this.UseTimeUnit = in.readString();
    }

    /**
     * Lets Parcel and createTypedArrayList build instances. newArray only allocates an array of
     * the requested size with every slot null.
     */
    public static final Parcelable.Creator<MedicineTemplateMedicineInfo> CREATOR =
            new Parcelable.Creator<MedicineTemplateMedicineInfo>()
            {
                @Override
                public MedicineTemplateMedicineInfo createFromParcel(Parcel source)
                {
                    return new MedicineTemplateMedicineInfo(source);
                }

                @Override
                public MedicineTemplateMedicineInfo[] newArray(int size)
                {
                    return new MedicineTemplateMedicineInfo[size];
                }
            };
}

/*
 * Holds a template ID and name, its list of MedicineTemplateMedicineInfo entries, a user number,
 * an int type and a producer ID kept as a string. The list is parceled element by element through
 * MedicineTemplateMedicineInfo.CREATOR, so each entry's fields follow that class's own order
 * inside this object's stream. The protected Parcel constructor must read the six fields in the
 * order writeToParcel writes them.
 */
package com.brabelor.library.model.clinics.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SetMedicineTemplateReq implements Parcelable
{
    private long ID;
    private String Name;
    private List<MedicineTemplateMedicineInfo> Medicine;
    private long UserNumber;
    private int MedicineType;
    /**
     * Kept as a String here, so it is parceled with writeString and readString and may be null;
     * MedicineTemplateReq keeps a long under the same name.
     */
    private String MedicineProducerID;

    public String getMedicineProducerID()
    {
        return MedicineProducerID;
    }

    public void setMedicineProducerID(String medicineProducerID)
    {
        MedicineProducerID = medicineProducerID;
    }

    public int getMedicineType()
    {
        return MedicineType;
    }

    public void setMedicineType(int medicineType)
    {
        MedicineType = medicineType;
    }

    public long getUserNumber()
    {
        return UserNumber;
    }

    public void setUserNumber(long userNumber)
    {
        UserNumber = userNumber;
    }

    public long getID()
    {
        return ID;
    }

    public void setID(long ID)
    {
        this.ID = ID;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public List<MedicineTemplateMedicineInfo> getMedicine()
    {
        return Medicine;
    }

    public void setMedicine(List<MedicineTemplateMedicineInfo> medicine)
    {
        Medicine = medicine;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        // writeTypedList writes the size and then each element without a class name, so the reader
        // rebuilds every element with MedicineTemplateMedicineInfo.CREATOR. A null list is written
        // as a size of -1.
        dest.writeTypedList(this.Medicine);
        dest.writeLong(this.UserNumber);
        dest.writeInt(this.MedicineType);
        dest.writeString(this.MedicineProducerID);
    }

    public SetMedicineTemplateReq()
    {
    }

    protected SetMedicineTemplateReq(Parcel in)
    {
        this.ID = in.readLong();
        this.Name = in.readString();
        // A null list written in writeToParcel comes back as null, and an empty one comes back as
        // an empty ArrayList.
        this.Medicine = in.createTypedArrayList(MedicineTemplateMedicineInfo.CREATOR);
        this.UserNumber = in.readLong();
        this.MedicineType = in.readInt();
        this.MedicineProducerID = in.readString();
    }

    public static final Parcelable.Creator<SetMedicineTemplateReq> CREATOR =
            new Parcelable.Creator<SetMedicineTemplateReq>()
            {
                @Override
                public SetMedicineTemplateReq createFromParcel(Parcel source)
                {
                    return new SetMedicineTemplateReq(source);
                }

                @Override
                public SetMedicineTemplateReq[] newArray(int size)
                {
                    return new SetMedicineTemplateReq[size];
                }
            };
}

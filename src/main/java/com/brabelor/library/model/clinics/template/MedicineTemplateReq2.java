/*
 * Holds a single template ID together with a DrugStoreData and a user number, and moves them
 * through Android parcels. writeToParcel emits a long, a nested Parcelable and another long. The
 * protected Parcel constructor, used by CREATOR, reads the same three values in the same order.
 */
package com.brabelor.library.model.clinics.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;

public class MedicineTemplateReq2 implements Parcelable
{
    private long ID;
    private DrugStoreData DrugStore;
    private long UserNumber;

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

    public DrugStoreData getDrugStore()
    {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreData drugStore)
    {
        DrugStore = drugStore;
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
        // The store is written with its class name, so it may be null, and the reader resolves it
        // through the DrugStoreData class loader.
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeLong(this.UserNumber);
    }

    public MedicineTemplateReq2()
    {
    }

    protected MedicineTemplateReq2(Parcel in)
    {
        // ID and UserNumber are both longs, so swapping their reads would not throw; it would
        // silently exchange the two values.
        this.ID = in.readLong();
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
        this.UserNumber = in.readLong();
    }

    public static final Parcelable.Creator<MedicineTemplateReq2> CREATOR =
            new Parcelable.Creator<MedicineTemplateReq2>()
            {
                @Override
                public MedicineTemplateReq2 createFromParcel(Parcel source)
                {
                    return new MedicineTemplateReq2(source);
                }

                @Override
                public MedicineTemplateReq2[] newArray(int size)
                {
                    return new MedicineTemplateReq2[size];
                }
            };
}

/*
 * Pairs a numeric user number with an optional source drug store record so both can be passed
 * through a Parcel. The long is written first and the nested DrugStoreData second, and the Parcel
 * constructor reads them back in that order.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;

public class UserNumberReq implements Parcelable
{
    private long UserNumber;
    private DrugStoreData SourceDrugStore;

    public long getUserNumber()
    {
        return UserNumber;
    }

    public void setUserNumber(long userNumber)
    {
        UserNumber = userNumber;
    }

    public DrugStoreData getSourceDrugStore()
    {
        return SourceDrugStore;
    }

    public void setSourceDrugStore(DrugStoreData sourceDrugStore)
    {
        SourceDrugStore = sourceDrugStore;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(this.UserNumber);
        // writeParcelable records the nested object's class so it can be rebuilt later; a null
        // store is written as null and read back as null.
        dest.writeParcelable(this.SourceDrugStore, flags);
    }

    public UserNumberReq()
    {
    }

    protected UserNumberReq(Parcel in)
    {
        this.UserNumber = in.readLong();
        // The class loader of DrugStoreData is passed so the recorded class can be found when
        // unparcelling.
        this.SourceDrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
    }

    public static final Creator<UserNumberReq> CREATOR = new Creator<UserNumberReq>()
    {
        @Override
        public UserNumberReq createFromParcel(Parcel source)
        {
            return new UserNumberReq(source);
        }

        @Override
        public UserNumberReq[] newArray(int size)
        {
            return new UserNumberReq[size];
        }
    };
}

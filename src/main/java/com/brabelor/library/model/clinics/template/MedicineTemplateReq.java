/*
 * Bundles the inputs of a medicine template request: a DataPager, a keyword, a DrugStoreData, a
 * user number, a load-medicine flag, an int type, begin and end date strings, and a long producer
 * ID. It is Parcelable. Its two nested Parcelable objects are written together with their class
 * names, and the whole field sequence must match between writeToParcel and the protected Parcel
 * constructor that CREATOR calls.
 */
package com.brabelor.library.model.clinics.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.common.DataPager;

public class MedicineTemplateReq implements Parcelable
{
    /**
     * Written with writeParcelable, so null is allowed and is read back as null.
     */
    private DataPager Pager;
    private String KeyWord;
    private DrugStoreData DrugStore;
    private long UserNumber;
    /**
     * Parceled as a single byte: 1 for true and 0 for false.
     */
    private boolean LoadMedicine;
    private int  MedicineType;
    private String BeginDate;
    private String EndDate;
    private long MedicineProducerID;

    public String getBeginDate()
    {
        return BeginDate;
    }

    public void setBeginDate(String beginDate)
    {
        BeginDate = beginDate;
    }

    public String getEndDate()
    {
        return EndDate;
    }

    public void setEndDate(String endDate)
    {
        EndDate = endDate;
    }

    public long getMedicineProducerID()
    {
        return MedicineProducerID;
    }

    public void setMedicineProducerID(long medicineProducerID)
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

    public boolean isLoadMedicine()
    {
        return LoadMedicine;
    }

    public void setLoadMedicine(boolean loadMedicine)
    {
        LoadMedicine = loadMedicine;
    }


    public DataPager getPager()
    {
        return Pager;
    }

    public void setPager(DataPager pager)
    {
        Pager = pager;
    }

    public String getKeyWord()
    {
        return KeyWord;
    }

    public void setKeyWord(String keyWord)
    {
        KeyWord = keyWord;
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
        // writeParcelable records the object's class name before its fields so the reader can find
        // the right CREATOR; a null Pager writes only a null marker.
        dest.writeParcelable(this.Pager, flags);
        dest.writeString(this.KeyWord);
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeLong(this.UserNumber);
        dest.writeByte(this.LoadMedicine ? (byte) 1 : (byte) 0);
        dest.writeInt(this.MedicineType);
        dest.writeString(this.BeginDate);
        dest.writeString(this.EndDate);
        dest.writeLong(this.MedicineProducerID);
    }

    public MedicineTemplateReq()
    {
    }

    protected MedicineTemplateReq(Parcel in)
    {
        // Passing the DataPager class loader lets readParcelable resolve the recorded class name.
        // The DrugStoreData read below works the same way.
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        this.KeyWord = in.readString();
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
        this.UserNumber = in.readLong();
        // Any non-zero byte reads as true, so the 1/0 written in writeToParcel round-trips.
        this.LoadMedicine = in.readByte() != 0;
        this.MedicineType = in.readInt();
        this.BeginDate = in.readString();
        this.EndDate = in.readString();
        // This must stay the last read: a field appended in writeToParcel needs a matching read
        // appended here.
        this.MedicineProducerID = in.readLong();
    }

    public static final Parcelable.Creator<MedicineTemplateReq> CREATOR =
            new Parcelable.Creator<MedicineTemplateReq>()
            {
                @Override
                public MedicineTemplateReq createFromParcel(Parcel source)
                {
                    return new MedicineTemplateReq(source);
                }

                @Override
                public MedicineTemplateReq[] newArray(int size)
                {
                    return new MedicineTemplateReq[size];
                }
            };
}

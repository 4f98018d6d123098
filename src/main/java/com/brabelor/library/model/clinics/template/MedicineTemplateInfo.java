/*
 * Holds a named medicine template on top of the state inherited from CommonObject: a list of
 * MedicineData entries, an int type and a creation date string. Instances move between components
 * as Android parcels. writeToParcel lets CommonObject write its fields first and then appends
 * these four, and CREATOR rebuilds an object through the protected Parcel constructor, which must
 * read the same values in the same order.
 */
package com.brabelor.library.model.clinics.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.common.CommonObject;

import java.util.List;

public class MedicineTemplateInfo extends CommonObject
{

    private String Name;
    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list through the parcel as
     * null rather than turning it into an empty one.
     */
    private List<MedicineData> MedicineList;
    private int MedicineType;
    private String CreateDate;

    public int getMedicineType()
    {
        return MedicineType;
    }

    public void setMedicineType(int medicineType)
    {
        MedicineType = medicineType;
    }

    public String getCreateDate()
    {
        return CreateDate;
    }

    public void setCreateDate(String createDate)
    {
        CreateDate = createDate;
    }

    public List<MedicineData> getMedicineList()
    {
        return MedicineList;
    }

    public void setMedicineList(List<MedicineData> medicineList)
    {
        MedicineList = medicineList;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The superclass state goes first so that super(in) in the Parcel constructor reads
        // exactly those values before Name is read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.Name);
        dest.writeTypedList(this.MedicineList);
        dest.writeInt(this.MedicineType);
        dest.writeString(this.CreateDate);
    }

    public MedicineTemplateInfo()
    {
    }

    protected MedicineTemplateInfo(Parcel in)
    {
        super(in);
        this.Name = in.readString();
        // Each element is rebuilt through MedicineData.CREATOR, which matches the writeTypedList
        // call in writeToParcel.
        this.MedicineList = in.createTypedArrayList(MedicineData.CREATOR);
        this.MedicineType = in.readInt();
        this.CreateDate = in.readString();
    }

    public static final Parcelable.Creator<MedicineTemplateInfo> CREATOR =
            new Parcelable.Creator<MedicineTemplateInfo>()
            {
                @Override
                public MedicineTemplateInfo createFromParcel(Parcel source)
                {
                    return new MedicineTemplateInfo(source);
                }

                @Override
                public MedicineTemplateInfo[] newArray(int size)
                {
                    return new MedicineTemplateInfo[size];
                }
            };
}

/*
 * Carries a user number, areas, a name and a mobile number, all as strings, and passes them
 * through a Parcel. The getters and setters change fields without any checks. writeToParcel writes
 * the four strings in declaration order, and the Parcel constructor, invoked through CREATOR,
 * reads them back in the same order; an unset field travels as null.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

public class AddOrganUnitReq implements Parcelable
{
    private String UserNumber;
    private String Areas;
    private String Name;
    private String MobileNumber;

    public String getUserNumber()
    {
        return UserNumber;
    }

    public void setUserNumber(String userNumber)
    {
        UserNumber = userNumber;
    }

    public String getAreas()
    {
        return Areas;
    }

    public void setAreas(String areas)
    {
        Areas = areas;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public String getMobileNumber()
    {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber)
    {
        MobileNumber = mobileNumber;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.UserNumber);
        dest.writeString(this.Areas);
        dest.writeString(this.Name);
        dest.writeString(this.MobileNumber);
    }

    public AddOrganUnitReq()
    {
    }

    /**
     * The reading order must match writeToParcel exactly, because Parcel strings carry no names
     * and a swap would silently exchange values such as Name and MobileNumber.
     */
    protected AddOrganUnitReq(Parcel in)
    {
        this.UserNumber = in.readString();
        this.Areas = in.readString();
        this.Name = in.readString();
        this.MobileNumber = in.readString();
    }

    public static final Creator<AddOrganUnitReq> CREATOR = new Creator<AddOrganUnitReq>()
    {
        @Override
        public AddOrganUnitReq createFromParcel(Parcel source)
        {
            return new AddOrganUnitReq(source);
        }

        @Override
        public AddOrganUnitReq[] newArray(int size)
        {
            return new AddOrganUnitReq[size];
        }
    };
}

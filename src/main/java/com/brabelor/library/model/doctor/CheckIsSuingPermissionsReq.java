/*
 * Carries a string user number and a numeric card ID through a Parcel. writeToParcel writes the
 * string before the long, and the Parcel constructor reads them in that order, so changing only
 * one side misaligns the values.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckIsSuingPermissionsReq implements Parcelable
{
    private String UserNumber;
    /**
     * Defaults to 0 when never set, and 0 is what gets parcelled in that case.
     */
    private long CardID;

    public String getUserNumber()
    {
        return UserNumber;
    }

    public void setUserNumber(String userNumber)
    {
        UserNumber = userNumber;
    }

    public long getCardID()
    {
        return CardID;
    }

    public void setCardID(long cardID)
    {
        CardID = cardID;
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
        dest.writeLong(this.CardID);
    }

    public CheckIsSuingPermissionsReq()
    {
    }

    protected CheckIsSuingPermissionsReq(Parcel in)
    {
        this.UserNumber = in.readString();
        this.CardID = in.readLong();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<CheckIsSuingPermissionsReq> CREATOR = new Creator<CheckIsSuingPermissionsReq>()
    {
        @Override
        public CheckIsSuingPermissionsReq createFromParcel(Parcel source)
        {
            return new CheckIsSuingPermissionsReq(source);
        }

        @Override
        public CheckIsSuingPermissionsReq[] newArray(int size)
        {
            return new CheckIsSuingPermissionsReq[size];
        }
    };
}

/*
 * Fills the same role as the card-ID request but identifies the card by a string number, so both
 * fields are strings. writeToParcel writes UserNumber and then CardNumber, and the Parcel
 * constructor reads them back in that order, with null values preserved.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckIsSuingPermissionsReq2 implements Parcelable
{
    private String UserNumber;
    private String CardNumber;

    public String getUserNumber()
    {
        return UserNumber;
    }

    public void setUserNumber(String userNumber)
    {
        UserNumber = userNumber;
    }

    public String getCardNumber()
    {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber)
    {
        CardNumber = cardNumber;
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
        dest.writeString(this.CardNumber);
    }

    public CheckIsSuingPermissionsReq2()
    {
    }

    /**
     * Because both fields are strings, swapping these two reads would still run without error but
     * would put the card number in UserNumber and the user number in CardNumber.
     */
    protected CheckIsSuingPermissionsReq2(Parcel in)
    {
        this.UserNumber = in.readString();
        this.CardNumber = in.readString();
    }

    public static final Creator<CheckIsSuingPermissionsReq2> CREATOR = new Creator<CheckIsSuingPermissionsReq2>()
    {
        @Override
        public CheckIsSuingPermissionsReq2 createFromParcel(Parcel source)
        {
            return new CheckIsSuingPermissionsReq2(source);
        }

        @Override
        public CheckIsSuingPermissionsReq2[] newArray(int size)
        {
            return new CheckIsSuingPermissionsReq2[size];
        }
    };
}

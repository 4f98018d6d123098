/*
 * Holds a single VerifyUrl string and moves it through a Parcel: writeToParcel writes it, and the
 * Parcel constructor, reached through CREATOR, reads it back, null included.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckIsSuingPermissionsRes implements Parcelable
{

    private String VerifyUrl;

    public String getVerifyUrl()
    {
        return VerifyUrl;
    }

    public void setVerifyUrl(String VerifyUrl)
    {
        this.VerifyUrl = VerifyUrl;
    }

    /**
     * Returns 0 since no file descriptors are carried.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.VerifyUrl);
    }

    /**
     * Leaves VerifyUrl null until setVerifyUrl is called.
     */
    public CheckIsSuingPermissionsRes()
    {
    }

    protected CheckIsSuingPermissionsRes(Parcel in)
    {
        this.VerifyUrl = in.readString();
    }

    public static final Creator<CheckIsSuingPermissionsRes> CREATOR = new Creator<CheckIsSuingPermissionsRes>()
    {
        @Override
        public CheckIsSuingPermissionsRes createFromParcel(Parcel source)
        {
            return new CheckIsSuingPermissionsRes(source);
        }

        @Override
        public CheckIsSuingPermissionsRes[] newArray(int size)
        {
            return new CheckIsSuingPermissionsRes[size];
        }
    };
}

/*
 * Response holding one int count, parcelled as a single int.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class  PendingCountRes implements Parcelable
{
    /**
     * Defaults to 0 when never set, so an unset count and a count of 0 look the same to callers.
     */
    private int PendingCount;
    public int getPendingCount()
    {
        return PendingCount;
    }

    public void setPendingCount(int pendingCount)
    {
        PendingCount = pendingCount;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Written with writeInt and read back with readInt in the Parcel constructor; changing the
        // field to another numeric type means changing both calls together.
        dest.writeInt(this.PendingCount);
    }

    public PendingCountRes()
    {
    }

    protected PendingCountRes(Parcel in)
    {
        this.PendingCount = in.readInt();
    }

    public static final Parcelable.Creator<PendingCountRes> CREATOR = new Parcelable.Creator<PendingCountRes>()
    {
        @Override
        public PendingCountRes createFromParcel(Parcel source)
        {
            return new PendingCountRes(source);
        }

        @Override
        public PendingCountRes[] newArray(int size)
        {
            return new PendingCountRes[size];
        }
    };
}

/*
 * Request wrapping a single CommentType string, parcelled as that one string; a null CommentType
 * survives the round trip as null.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class  PendingCountReq implements Parcelable
{
    /**
     * Passed through unchanged; this class applies no checks to the value.
     */
    private String CommentType;

    public String getCommentType()
    {
        return CommentType;
    }

    public void setCommentType(String commentType)
    {
        CommentType = commentType;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The Parcel constructor reads exactly this one string back, so any new field must be
        // written and read in the same order.
        dest.writeString(this.CommentType);
    }

    public PendingCountReq()
    {
    }

    protected PendingCountReq(Parcel in)
    {
        this.CommentType = in.readString();
    }

    public static final Parcelable.Creator<PendingCountReq> CREATOR = new Parcelable.Creator<PendingCountReq>()
    {
        @Override
        public PendingCountReq createFromParcel(Parcel source)
        {
            return new PendingCountReq(source);
        }

        @Override
        public PendingCountReq[] newArray(int size)
        {
            return new PendingCountReq[size];
        }
    };
}

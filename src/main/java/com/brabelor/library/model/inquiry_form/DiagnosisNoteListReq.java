/*
 * Request for one page of diagnosis notes for a user, made of a user number plus a DataPager. The
 * pager is written as a nested Parcelable after the number and read back with DataPager's class
 * loader.
 */
package com.brabelor.library.model.inquiry_form;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.DataPager;

public class DiagnosisNoteListReq implements Parcelable {

    private long UserNumber;
    private DataPager Pager;

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public DataPager getPager() {
        return Pager;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UserNumber);
        // writeParcelable stores the pager's class name before its data, and a null pager
        // round-trips as null.
        dest.writeParcelable(this.Pager, flags);
    }

    public DiagnosisNoteListReq() {
    }

    protected DiagnosisNoteListReq(Parcel in) {
        this.UserNumber = in.readLong();
        // The class loader lets the class name stored in the parcel be resolved back to DataPager.
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
    }

    public static final Creator<DiagnosisNoteListReq> CREATOR = new Creator<DiagnosisNoteListReq>() {
        @Override
        public DiagnosisNoteListReq createFromParcel(Parcel source) {
            return new DiagnosisNoteListReq(source);
        }

        @Override
        public DiagnosisNoteListReq[] newArray(int size) {
            return new DiagnosisNoteListReq[size];
        }
    };
}

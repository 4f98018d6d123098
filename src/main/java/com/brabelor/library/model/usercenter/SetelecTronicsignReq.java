/*
 * Request pairing an electronic signature string with a long ID. It is Parcelable in
 * string-then-long order, with the Parcel constructor mirroring writeToParcel.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

public class SetelecTronicsignReq implements Parcelable {
    private String ElectronicSign;
    /**
     * Primitive long, so an unset ID is sent and parcelled as 0.
     */
    private long ID;

    public String getElectronicSign() {
        return ElectronicSign;
    }

    public void setElectronicSign(String electronicSign) {
        ElectronicSign = electronicSign;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ElectronicSign);
        dest.writeLong(this.ID);
    }

    public SetelecTronicsignReq() {
    }

    /**
     * Reads the string before the long, mirroring writeToParcel; swapping either side would
     * misread both fields.
     */
    protected SetelecTronicsignReq(Parcel in) {
        this.ElectronicSign = in.readString();
        this.ID = in.readLong();
    }

    public static final Parcelable.Creator<SetelecTronicsignReq> CREATOR = new Parcelable.Creator<SetelecTronicsignReq>() {
        @Override
        public SetelecTronicsignReq createFromParcel(Parcel source) {
            return new SetelecTronicsignReq(source);
        }

        @Override
        public SetelecTronicsignReq[] newArray(int size) {
            return new SetelecTronicsignReq[size];
        }
    };
}

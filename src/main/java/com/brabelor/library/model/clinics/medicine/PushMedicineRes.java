/*
 * Holds an ID, a share flag and a verify URL, and lets them travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order, because the
 * parcel carries no field names and values are read back purely by position.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMedicineRes implements Parcelable {

    private long ID;
    private boolean CanShare;
    private String VerifyUrl;

    public String getVerifyUrl() {
        return VerifyUrl;
    }

    public void setVerifyUrl(String VerifyUrl) {
        this.VerifyUrl = VerifyUrl;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public boolean isCanShare() {
        return CanShare;
    }

    public void setCanShare(boolean CanShare) {
        this.CanShare = CanShare;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        // Parcel has no boolean writer, so the flag is stored as one byte, 1 for true and 0 for
        // false; the constructor reads any non-zero byte as true.
        dest.writeByte(this.CanShare ? (byte) 1 : (byte) 0);
        dest.writeString(this.VerifyUrl);
    }

    public PushMedicineRes() {
    }

    protected PushMedicineRes(Parcel in) {
        this.ID = in.readLong();
        this.CanShare = in.readByte() != 0;
        this.VerifyUrl = in.readString();
    }

    public static final Parcelable.Creator<PushMedicineRes> CREATOR = new Parcelable.Creator<PushMedicineRes>() {
        public PushMedicineRes createFromParcel(Parcel source) {
            return new PushMedicineRes(source);
        }

        public PushMedicineRes[] newArray(int size) {
            return new PushMedicineRes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

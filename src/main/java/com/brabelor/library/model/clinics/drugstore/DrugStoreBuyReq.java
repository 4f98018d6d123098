/*
 * A request holding one long ID, set through the only setter and parcelled as a single long.
 */
package com.brabelor.library.model.clinics.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 已购药续购请求
 */
public class DrugStoreBuyReq implements Parcelable {

    private long ID;

    public DrugStoreBuyReq() {
    }

    /**
     * Accepts any long, including zero or a negative value, without checks. With no getter, the
     * value leaves the object through writeToParcel.
     */
    public void setID(long ID) {
        this.ID = ID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor's single readLong mirrors this write.
        dest.writeLong(this.ID);
    }

    protected DrugStoreBuyReq(Parcel in) {
        this.ID = in.readLong();
    }

    public static final Creator<DrugStoreBuyReq> CREATOR = new Creator<DrugStoreBuyReq>() {
        @Override
        public DrugStoreBuyReq createFromParcel(Parcel source) {
            return new DrugStoreBuyReq(source);
        }

        @Override
        public DrugStoreBuyReq[] newArray(int size) {
            return new DrugStoreBuyReq[size];
        }
    };
}

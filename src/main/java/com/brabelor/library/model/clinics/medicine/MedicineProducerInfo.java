/*
 * Holds a medicine producer's id, name and type string and makes them Parcelable. writeToParcel
 * flattens the three fields, and CREATOR rebuilds an object through the Parcel constructor, which
 * must read them back in the same order.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicineProducerInfo implements Parcelable {

    private long ID;
    private String Name;
    private String ProducerType;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getProducerType() {
        return ProducerType;
    }

    public void setProducerType(String ProducerType) {
        this.ProducerType = ProducerType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire layout: the long id first, then Name, then ProducerType.
        // The Parcel constructor reads by position, so any change here must be mirrored there.
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeString(this.ProducerType);
    }

    public MedicineProducerInfo() {
    }

    protected MedicineProducerInfo(Parcel in) {
        this.ID = in.readLong();
        this.Name = in.readString();
        this.ProducerType = in.readString();
    }

    public static final Creator<MedicineProducerInfo> CREATOR = new Creator<MedicineProducerInfo>() {
        @Override
        public MedicineProducerInfo createFromParcel(Parcel source) {
            return new MedicineProducerInfo(source);
        }

        @Override
        public MedicineProducerInfo[] newArray(int size) {
            return new MedicineProducerInfo[size];
        }
    };
}

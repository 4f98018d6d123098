/*
 * Holds two drug store identifiers and a mode string, and carries them between Android components
 * as a Parcelable that writes and reads its three fields in one fixed order.
 */
package com.brabelor.library.model.clinics.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

public class DrugStoreData implements Parcelable {
    private long DrugStoreID;
    private long DrugStoreGridID;
    private String Mode;

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    public long getDrugStoreID() {
        return DrugStoreID;
    }

    public void setDrugStoreID(long drugStoreID) {
        DrugStoreID = drugStoreID;
    }

    public long getDrugStoreGridID() {
        return DrugStoreGridID;
    }

    public void setDrugStoreGridID(long drugStoreGridID) {
        DrugStoreGridID = drugStoreGridID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields go out as long, long, string, and the Parcel constructor reads them back in
        // exactly this order, so adding or reordering a field means changing both places;
        // otherwise later reads pick up the wrong bytes.
        dest.writeLong(this.DrugStoreID);
        dest.writeLong(this.DrugStoreGridID);
        dest.writeString(this.Mode);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public DrugStoreData() {
    }

    protected DrugStoreData(Parcel in) {
        this.DrugStoreID = in.readLong();
        this.DrugStoreGridID = in.readLong();
        this.Mode = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Creator<DrugStoreData> CREATOR = new Creator<DrugStoreData>() {
        @Override
        public DrugStoreData createFromParcel(Parcel source) {
            return new DrugStoreData(source);
        }

        @Override
        public DrugStoreData[] newArray(int size) {
            return new DrugStoreData[size];
        }
    };
}

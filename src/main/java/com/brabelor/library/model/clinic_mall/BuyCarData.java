/*
 * Holds one cart entry: a medicine ID as a long, a count and a last-update value. It is parcelable
 * so it can be passed between Android components. writeToParcel and the protected Parcel
 * constructor use the same order (ID, count, update), and CREATOR is the entry point Android uses
 * to rebuild instances.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyCarData implements Parcelable{
    //---------------------------参数---------------------------
    private long MeidicneID;

    private int Count;

    private long LastUpdate;

    //-------------------------get/set--------------------------

    public long getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        LastUpdate = lastUpdate;
    }

    public long getMeidicneID() {
        return MeidicneID;
    }

    public void setMeidicneID(long meidicneID) {
        MeidicneID = meidicneID;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order long, int, long; the constructor reads the same types in the same order, and
        // changing one side alone would corrupt all three values.
        dest.writeLong(this.MeidicneID);
        dest.writeInt(this.Count);
        dest.writeLong(this.LastUpdate);
    }

    public BuyCarData() {
    }

    /**
     * Reads the values back in write order; it is reached only through CREATOR.
     */
    protected BuyCarData(Parcel in) {
        this.MeidicneID = in.readLong();
        this.Count = in.readInt();
        this.LastUpdate = in.readLong();
    }

    public static final Creator<BuyCarData> CREATOR = new Creator<BuyCarData>() {
        @Override
        public BuyCarData createFromParcel(Parcel source) {
            return new BuyCarData(source);
        }

        @Override
        public BuyCarData[] newArray(int size) {
            return new BuyCarData[size];
        }
    };
}

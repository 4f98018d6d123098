/*
 * A read-only record of a string id, an int count and a long timestamp, parcelled in that order.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网页商城购物车变化的药品（mid 为药品编号）
 */
public class BuyData implements Parcelable {

    private String mid;
    private int count;
    private long timestamp;

    public BuyData() {
    }

    public String getMid() {
        return mid;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out as string, int and long, and the constructor reads them in the same
        // sequence. Reading them in any other order would misread the data as different values
        // without raising an error.
        dest.writeString(this.mid);
        dest.writeInt(this.count);
        dest.writeLong(this.timestamp);
    }

    protected BuyData(Parcel in) {
        this.mid = in.readString();
        this.count = in.readInt();
        this.timestamp = in.readLong();
    }

    public static final Creator<BuyData> CREATOR = new Creator<BuyData>() {
        @Override
        public BuyData createFromParcel(Parcel source) {
            return new BuyData(source);
        }

        @Override
        public BuyData[] newArray(int size) {
            return new BuyData[size];
        }
    };
}

/*
 * Holds one entry made of a string value, a writable flag and an order number, and parcels them as
 * a string, a byte, then an int.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

public class DosageBadeInfo implements Parcelable {
    private String Value;
    private boolean CanWrite;
    /**
     * OrderNumber is stored exactly as given; nothing here sorts entries or checks for duplicate
     * numbers.
     */
    private int OrderNumber;

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public boolean isCanWrite() {
        return CanWrite;
    }

    public void setCanWrite(boolean canWrite) {
        CanWrite = canWrite;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Value);
        // The boolean is encoded as byte 1 or 0 between the string and the int, and the reader
        // treats any nonzero byte as true.
        dest.writeByte(this.CanWrite ? (byte) 1 : (byte) 0);
        dest.writeInt(this.OrderNumber);
    }

    public DosageBadeInfo() {
    }

    protected DosageBadeInfo(Parcel in) {
        this.Value = in.readString();
        this.CanWrite = in.readByte() != 0;
        this.OrderNumber = in.readInt();
    }

    /**
     * DosageBadeRes also uses this creator to rebuild each list element through
     * createTypedArrayList.
     */
    public static final Parcelable.Creator<DosageBadeInfo> CREATOR = new Parcelable.Creator<DosageBadeInfo>() {
        @Override
        public DosageBadeInfo createFromParcel(Parcel source) {
            return new DosageBadeInfo(source);
        }

        @Override
        public DosageBadeInfo[] newArray(int size) {
            return new DosageBadeInfo[size];
        }
    };
}

/*
 * Wraps the pre-order identifier returned after a submission and parcels it as one long.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class LIMPreOrderSubmitRes implements Parcelable {
    /**
     * The request holds the pre-order ID as a String, but this response holds it as a long. Moving
     * the value from one type to the other needs an explicit conversion.
     */
    private long PreOrderID;

    public long getPreOrderID() {
        return PreOrderID;
    }

    public void setPreOrderID(long preOrderID) {
        PreOrderID = preOrderID;
    }

    public static final Creator<LIMPreOrderSubmitRes> CREATOR = new Creator<LIMPreOrderSubmitRes>() {
        @Override
        public LIMPreOrderSubmitRes createFromParcel(Parcel in) {
            return new LIMPreOrderSubmitRes(in);
        }

        @Override
        public LIMPreOrderSubmitRes[] newArray(int size) {
            return new LIMPreOrderSubmitRes[size];
        }
    };

    /**
     * PreOrderID stays 0 until it is set.
     */
    public LIMPreOrderSubmitRes() {
    }

    protected LIMPreOrderSubmitRes(Parcel in) {
        PreOrderID = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(PreOrderID);
    }
}

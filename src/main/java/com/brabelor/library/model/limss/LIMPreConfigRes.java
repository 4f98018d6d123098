/*
 * Holds two integer counts of unconfirmed pre-orders, one overall and one for today, and parcels
 * them as two ints in a row. A Parcel stores no field names, so writeToParcel and the Parcel
 * constructor must keep the same order.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class LIMPreConfigRes implements Parcelable {
    /**
     * Both counts stay 0 when the object is built with the no-argument constructor and neither
     * setter is called.
     */
    private int UnConfirmPreOrderCount;
    private int UnConfirmPreOrderCountForToday;

    public int getUnConfirmPreOrderCountForToday() {
        return UnConfirmPreOrderCountForToday;
    }

    public void setUnConfirmPreOrderCountForToday(int unConfirmPreOrderCountForToday) {
        UnConfirmPreOrderCountForToday = unConfirmPreOrderCountForToday;
    }

    public int getUnConfirmPreOrderCount() {
        return UnConfirmPreOrderCount;
    }

    public void setUnConfirmPreOrderCount(int unConfirmPreOrderCount) {
        UnConfirmPreOrderCount = unConfirmPreOrderCount;
    }

    public static final Creator<LIMPreConfigRes> CREATOR = new Creator<LIMPreConfigRes>() {
        @Override
        public LIMPreConfigRes createFromParcel(Parcel in) {
            return new LIMPreConfigRes(in);
        }

        @Override
        public LIMPreConfigRes[] newArray(int size) {
            return new LIMPreConfigRes[size];
        }
    };

    public LIMPreConfigRes() {
    }

    /**
     * Reads the overall count first and then today's. Both values are ints, so swapping these two
     * reads would still succeed but would exchange the values without any error.
     */
    protected LIMPreConfigRes(Parcel in) {
        UnConfirmPreOrderCount = in.readInt();
        UnConfirmPreOrderCountForToday = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(UnConfirmPreOrderCount);
        dest.writeInt(UnConfirmPreOrderCountForToday);
    }
}

/*
 * Has no state to carry. Both parcelling methods are empty, so an instance adds no bytes to a
 * Parcel and createFromParcel returns a new blank object.
 */
package com.brabelor.library.model.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收藏的药店
 */
public class DrugStoreCollection implements Parcelable {

    public DrugStoreCollection() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means writing it here and reading it in the Parcel constructor in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected DrugStoreCollection(Parcel in) {
    }

    public static final Creator<DrugStoreCollection> CREATOR = new Creator<DrugStoreCollection>() {
        @Override
        public DrugStoreCollection createFromParcel(Parcel source) {
            return new DrugStoreCollection(source);
        }

        @Override
        public DrugStoreCollection[] newArray(int size) {
            return new DrugStoreCollection[size];
        }
    };
}

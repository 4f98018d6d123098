/*
 * Wraps a list of collected medicine IDs as a Parcelable; this single field is the whole wire
 * format.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的药品ID
 */
public class MedicineCollection implements Parcelable {

    private List<Long> MedicineIDs;

    public MedicineCollection() {
    }

    public List<Long> getMedicineIDs() {
        return MedicineIDs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records each element's type, which is why reading needs a class loader for
        // Long.
        dest.writeList(this.MedicineIDs);
    }

    protected MedicineCollection(Parcel in) {
        // Assigning a fresh ArrayList before readList means MedicineIDs is non-null after
        // unparceling, whereas after the public constructor it is null.
        this.MedicineIDs = new ArrayList<Long>();
        in.readList(this.MedicineIDs, Long.class.getClassLoader());
    }

    public static final Creator<MedicineCollection> CREATOR = new Creator<MedicineCollection>() {
        @Override
        public MedicineCollection createFromParcel(Parcel source) {
            return new MedicineCollection(source);
        }

        @Override
        public MedicineCollection[] newArray(int size) {
            return new MedicineCollection[size];
        }
    };
}

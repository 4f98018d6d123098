/*
 * Pairs two image strings, one for proprietary medicine and one for herbal medicine, and moves
 * them through a Parcel. writeToParcel writes ProprietaryMedicine then HerbalMedicine, and the
 * Parcel constructor reads them in that order. Swapping the order on either side alone would swap
 * the two values.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class PrescriptionImages implements Parcelable {
    private String ProprietaryMedicine;

    private String HerbalMedicine;

    public String getProprietaryMedicine() {
        return ProprietaryMedicine;
    }

    public void setProprietaryMedicine(String proprietaryMedicine) {
        ProprietaryMedicine = proprietaryMedicine;
    }

    public String getHerbalMedicine() {
        return HerbalMedicine;
    }

    public void setHerbalMedicine(String herbalMedicine) {
        HerbalMedicine = herbalMedicine;
    }

    public PrescriptionImages() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is allowed here; writeString(null) comes back as null from readString.
        dest.writeString(this.ProprietaryMedicine);
        dest.writeString(this.HerbalMedicine);
    }

    protected PrescriptionImages(Parcel in) {
        this.ProprietaryMedicine = in.readString();
        this.HerbalMedicine = in.readString();
    }

    /**
     * Android reads this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Creator<PrescriptionImages> CREATOR = new Creator<PrescriptionImages>() {
        @Override
        public PrescriptionImages createFromParcel(Parcel parcel) {
            return new PrescriptionImages(parcel);
        }

        @Override
        public PrescriptionImages[] newArray(int i) {
            return new PrescriptionImages[i];
        }
    };
}

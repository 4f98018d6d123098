/*
 * Pairs a mall medicine with a BuyCarData record and carries both across Android components
 * through a Parcel. writeToParcel and the protected Parcel constructor must handle the two nested
 * objects in the same order, medicine first, and CREATOR is the entry point the framework uses to
 * rebuild an instance.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

public class MallCarMedicineData implements Parcelable {
    private MallMedicineData Medicine;
    private BuyCarData BuyCar;

    public MallMedicineData getMedicine() {
        return Medicine;
    }

    public void setMedicine(MallMedicineData medicine) {
        Medicine = medicine;
    }

    public BuyCarData getBuyCar() {
        return BuyCar;
    }

    public void setBuyCar(BuyCarData buyCar) {
        BuyCar = buyCar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object is written together with its class name, so either field may be null
        // and comes back as null.
        dest.writeParcelable(this.Medicine, flags);
        dest.writeParcelable(this.BuyCar, flags);
    }

    public MallCarMedicineData() {
    }

    protected MallCarMedicineData(Parcel in) {
        this.Medicine = in.readParcelable(MallMedicineData.class.getClassLoader());
        this.BuyCar = in.readParcelable(BuyCarData.class.getClassLoader());
    }

    public static final Parcelable.Creator<MallCarMedicineData> CREATOR = new Parcelable.Creator<MallCarMedicineData>() {
        @Override
        public MallCarMedicineData createFromParcel(Parcel source) {
            return new MallCarMedicineData(source);
        }

        @Override
        public MallCarMedicineData[] newArray(int size) {
            return new MallCarMedicineData[size];
        }
    };
}

/*
 * Request body for the shopping cart. It pairs one MallData with a list of incremental
 * per-medicine changes and can travel between Android components as a Parcelable. The mall is
 * written first as a nested parcelable and the list second, and the Parcel constructor reads them
 * in that order.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 购物车参数
 */

public class CarMedicineReq implements Parcelable {

    private MallData Mall;
    private List<MallBuyCarIncrementMedicineData> BuyCarIncrementList;

    public MallData getMall() {
        return Mall;
    }

    public void setMall(MallData mall) {
        Mall = mall;
    }

    public List<MallBuyCarIncrementMedicineData> getBuyCarIncrementList() {
        return BuyCarIncrementList;
    }

    public void setBuyCarIncrementList(List<MallBuyCarIncrementMedicineData> buyCarIncrementList) {
        BuyCarIncrementList = buyCarIncrementList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores MallData's class name before its contents, and a null mall is
        // read back as null.
        dest.writeParcelable(this.Mall, flags);
        // Elements are written without class names, so reading them needs
        // MallBuyCarIncrementMedicineData.CREATOR; a null list comes back as null.
        dest.writeTypedList(this.BuyCarIncrementList);
    }

    public CarMedicineReq() {
    }

    protected CarMedicineReq(Parcel in) {
        // The MallData class loader lets readParcelable find the class name that was stored on
        // write.
        this.Mall = in.readParcelable(MallData.class.getClassLoader());
        this.BuyCarIncrementList = in.createTypedArrayList(MallBuyCarIncrementMedicineData.CREATOR);
    }

    public static final Parcelable.Creator<CarMedicineReq> CREATOR = new Parcelable.Creator<CarMedicineReq>() {
        @Override
        public CarMedicineReq createFromParcel(Parcel source) {
            return new CarMedicineReq(source);
        }

        @Override
        public CarMedicineReq[] newArray(int size) {
            return new CarMedicineReq[size];
        }
    };
}

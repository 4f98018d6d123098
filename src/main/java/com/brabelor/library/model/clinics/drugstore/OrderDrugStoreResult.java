/*
 * Per the class comment, the result of placing a drug store order. It holds a list of ordered
 * medicines, a list of per-store medicine entries, an order state string, a medicine count and two
 * display flags. It is Parcelable: both lists are written as typed lists and rebuilt through the
 * element classes' CREATOR fields, so those element types must stay Parcelable with a public
 * CREATOR.
 */
package com.brabelor.library.model.clinics.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.medicine.OrderMedicine;

import java.util.List;

/**
 * 药店下单结果 实体
 */

public class OrderDrugStoreResult implements Parcelable {
    private List<OrderMedicine> MedicineList;
    private List<OrderDrugStoreMedicine> OrderDrugStoreMedicineList;
    private boolean MedicineHide;
    private String OrderState;
    /**
     * Kept apart from both list sizes; nothing here derives it from them.
     */
    private int MedicineCount;
    private boolean OrderDetailsShow;

    public boolean isOrderDetailsShow() {
        return OrderDetailsShow;
    }

    public void setOrderDetailsShow(boolean orderDetailsShow) {
        OrderDetailsShow = orderDetailsShow;
    }

    public int getMedicineCount() {
        return MedicineCount;
    }

    public void setMedicineCount(int medicineCount) {
        MedicineCount = medicineCount;
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String orderState) {
        OrderState = orderState;
    }

    public boolean isMedicineHide() {
        return MedicineHide;
    }

    public void setMedicineHide(boolean medicineHide) {
        MedicineHide = medicineHide;
    }

    public List<OrderMedicine> getMedicineList() {
        return MedicineList;
    }

    public void setMedicineList(List<OrderMedicine> medicineList) {
        MedicineList = medicineList;
    }

    public List<OrderDrugStoreMedicine> getOrderDrugStoreMedicineList() {
        return OrderDrugStoreMedicineList;
    }

    public void setOrderDrugStoreMedicineList(List<OrderDrugStoreMedicine> orderDrugStoreMedicineList) {
        OrderDrugStoreMedicineList = orderDrugStoreMedicineList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Typed lists store no per-element class name, so elements are read back as exactly
        // OrderMedicine and OrderDrugStoreMedicine; a null list is encoded as a negative length
        // and comes back null.
        dest.writeTypedList(this.MedicineList);
        dest.writeTypedList(this.OrderDrugStoreMedicineList);
        // Booleans go out as one byte each, and the constructor reads any non-zero byte as true.
        dest.writeByte(this.MedicineHide ? (byte) 1 : (byte) 0);
        dest.writeString(this.OrderState);
        dest.writeInt(this.MedicineCount);
        dest.writeByte(this.OrderDetailsShow ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public OrderDrugStoreResult() {
    }

    protected OrderDrugStoreResult(Parcel in) {
        // Reads follow writeToParcel's order: two lists, a flag byte, the state string, the count
        // int, then the second flag byte.
        this.MedicineList = in.createTypedArrayList(OrderMedicine.CREATOR);
        this.OrderDrugStoreMedicineList = in.createTypedArrayList(OrderDrugStoreMedicine.CREATOR);
        this.MedicineHide = in.readByte() != 0;
        this.OrderState = in.readString();
        this.MedicineCount = in.readInt();
        this.OrderDetailsShow = in.readByte() != 0;
    }

    public static final Creator<OrderDrugStoreResult> CREATOR = new Creator<OrderDrugStoreResult>() {
        @Override
        public OrderDrugStoreResult createFromParcel(Parcel source) {
            return new OrderDrugStoreResult(source);
        }

        @Override
        public OrderDrugStoreResult[] newArray(int size) {
            return new OrderDrugStoreResult[size];
        }
    };
}

/*
 * Collects five values through setters: a patient ID, an OrderType number, an order ID string, a
 * list of image strings and a doctor user number. With no getters, only writeToParcel reads them
 * in this class. It emits a long, an int, a string, a string list and a long, in that order.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 提交药店处方（OrderType 1 订单号，2 处方单图片）
 */
public class CommitPrescriptionReq implements Parcelable {

    private long DrugStorePatientID;
    /**
     * Nothing here checks OrderType against the Javadoc values or requires the matching order ID
     * or image list to be set. Any int is stored and parcelled as given.
     */
    private int OrderType;
    private String DrugStoreOrderID;
    private List<String> PrescriptionImgs;
    private long DoctorUserNumber;

    public CommitPrescriptionReq() {
    }

    public void setDrugStorePatientID(long drugStorePatientID) {
        this.DrugStorePatientID = drugStorePatientID;
    }

    public void setOrderType(int orderType) {
        this.OrderType = orderType;
    }

    public void setDrugStoreOrderID(String drugStoreOrderID) {
        this.DrugStoreOrderID = drugStoreOrderID;
    }

    public void setPrescriptionImgs(List<String> prescriptionImgs) {
        this.PrescriptionImgs = prescriptionImgs;
    }

    public void setDoctorUserNumber(long doctorUserNumber) {
        this.DoctorUserNumber = doctorUserNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.DrugStorePatientID);
        dest.writeInt(this.OrderType);
        dest.writeString(this.DrugStoreOrderID);
        // A null image list is written as -1 and read back as null, while an empty list comes back
        // empty.
        dest.writeStringList(this.PrescriptionImgs);
        dest.writeLong(this.DoctorUserNumber);
    }

    protected CommitPrescriptionReq(Parcel in) {
        this.DrugStorePatientID = in.readLong();
        this.OrderType = in.readInt();
        this.DrugStoreOrderID = in.readString();
        this.PrescriptionImgs = in.createStringArrayList();
        this.DoctorUserNumber = in.readLong();
    }

    public static final Creator<CommitPrescriptionReq> CREATOR = new Creator<CommitPrescriptionReq>() {
        @Override
        public CommitPrescriptionReq createFromParcel(Parcel source) {
            return new CommitPrescriptionReq(source);
        }

        @Override
        public CommitPrescriptionReq[] newArray(int size) {
            return new CommitPrescriptionReq[size];
        }
    };
}

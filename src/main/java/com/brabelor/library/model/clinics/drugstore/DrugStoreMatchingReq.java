/*
 * Per the class comment, a request for drug store matching. It carries user and patient numbers, a
 * sort-order name, a name string and a list of medicine IDs. It is Parcelable: writeToParcel emits
 * the fields in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.brabelor.library.model.clinics.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 药房匹配情况 请求
 */

public class DrugStoreMatchingReq implements Parcelable {
    private String UserNumber;
    private String PatientNumber;
    private String OrderByName;
    /**
     * Boxed Long values, written with writeList, which tags each element with its type so readList
     * can restore it.
     */
    private List<Long> MedicineIDs;
    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(String userNumber) {
        UserNumber = userNumber;
    }

    public String getPatientNumber() {
        return PatientNumber;
    }

    public void setPatientNumber(String patientNumber) {
        PatientNumber = patientNumber;
    }

    public String getOrderByName() {
        return OrderByName;
    }

    public void setOrderByName(String orderByName) {
        OrderByName = orderByName;
    }

    public List<Long> getMedicineIDs() {
        return MedicineIDs;
    }

    public void setMedicineIDs(List<Long> medicineIDs) {
        MedicineIDs = medicineIDs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserNumber);
        dest.writeString(this.PatientNumber);
        dest.writeString(this.OrderByName);
        // The list sits between OrderByName and Name in the stream, and the constructor reads it
        // at the same position.
        dest.writeList(this.MedicineIDs);
        dest.writeString(this.Name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DrugStoreMatchingReq() {
    }

    protected DrugStoreMatchingReq(Parcel in) {
        this.UserNumber = in.readString();
        this.PatientNumber = in.readString();
        this.OrderByName = in.readString();
        // The constructor always creates a fresh ArrayList and readList fills it in place, so
        // MedicineIDs is never null after unparceling.
        this.MedicineIDs = new ArrayList<Long>();
        in.readList(this.MedicineIDs, Long.class.getClassLoader());
        this.Name = in.readString();
    }

    /**
     * Used by Android to rebuild the request from a Parcel.
     */
    public static final Creator<DrugStoreMatchingReq> CREATOR = new Creator<DrugStoreMatchingReq>() {
        @Override
        public DrugStoreMatchingReq createFromParcel(Parcel source) {
            return new DrugStoreMatchingReq(source);
        }

        @Override
        public DrugStoreMatchingReq[] newArray(int size) {
            return new DrugStoreMatchingReq[size];
        }
    };
}

/*
 * Pairs an order identifier with a patient object, so that the patient attached to that order can
 * be replaced through one Parcelable request. The identifier is written first and the patient
 * second, and the Parcel constructor reads them in that same sequence.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class LIMOrderEditPatientReq implements Parcelable {
    private String OrderID;

    private PatientData Patient;

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public PatientData getPatient() {
        return Patient;
    }

    public void setPatient(PatientData patient) {
        Patient = patient;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Swapping these two writes without swapping the reads below would make readString consume the
     * patient's bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.OrderID);
        dest.writeParcelable(this.Patient, flags);
    }

    public LIMOrderEditPatientReq() {
    }

    protected LIMOrderEditPatientReq(Parcel in) {
        this.OrderID = in.readString();
        // A null patient comes back as null because writeParcelable stored a null marker.
        this.Patient = in.readParcelable(PatientData.class.getClassLoader());
    }

    public static final Creator<LIMOrderEditPatientReq> CREATOR = new Creator<LIMOrderEditPatientReq>() {
        @Override
        public LIMOrderEditPatientReq createFromParcel(Parcel source) {
            return new LIMOrderEditPatientReq(source);
        }

        @Override
        public LIMOrderEditPatientReq[] newArray(int size) {
            return new LIMOrderEditPatientReq[size];
        }
    };
}

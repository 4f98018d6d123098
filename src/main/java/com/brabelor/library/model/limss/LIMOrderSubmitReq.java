/*
 * Gathers what an order submission sends: patient and doctor objects, lists of project entries and
 * consumables, sampling time, remarks and a PreOrderID string. Callers fill it through the
 * no-argument constructor and the setters, and each getter hands back the stored reference.
 * writeToParcel and the protected Parcel constructor share one field sequence, and CREATOR exposes
 * that constructor to Android.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LIMOrderSubmitReq implements Parcelable {
    private PatientData Patient;

    private DoctorData Doctor;

    private List<ProjectData> Items;

    private List<ConsumableData> Consumables;

    private String SamplingTime;

    private String Remarks;

    /**
     * PreOrderID is declared last and is also written and read last.
     */
    private String PreOrderID;

    public String getPreOrderID() {
        return PreOrderID;
    }

    public void setPreOrderID(String preOrderID) {
        PreOrderID = preOrderID;
    }

    public PatientData getPatient() {
        return Patient;
    }

    public void setPatient(PatientData patient) {
        Patient = patient;
    }

    public DoctorData getDoctor() {
        return Doctor;
    }

    public void setDoctor(DoctorData doctor) {
        Doctor = doctor;
    }

    public List<ProjectData> getItems() {
        return Items;
    }

    public void setItems(List<ProjectData> items) {
        Items = items;
    }

    public List<ConsumableData> getConsumables() {
        return Consumables;
    }

    public void setConsumables(List<ConsumableData> consumables) {
        Consumables = consumables;
    }

    public String getSamplingTime() {
        return SamplingTime;
    }

    public void setSamplingTime(String samplingTime) {
        SamplingTime = samplingTime;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence is two Parcelables, two typed lists, then three strings. The Parcel constructor
     * must mirror it exactly, or the strings would be read from list bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Patient, flags);
        dest.writeParcelable(this.Doctor, flags);
        // Each list is written as its length and entries, or -1 for null. Items and Consumables
        // therefore keep the distinction between null and empty.
        dest.writeTypedList(this.Items);
        dest.writeTypedList(this.Consumables);
        dest.writeString(this.SamplingTime);
        dest.writeString(this.Remarks);
        dest.writeString(this.PreOrderID);
    }

    public LIMOrderSubmitReq() {
    }

    protected LIMOrderSubmitReq(Parcel in) {
        this.Patient = in.readParcelable(PatientData.class.getClassLoader());
        this.Doctor = in.readParcelable(DoctorData.class.getClassLoader());
        // Items must be rebuilt with ProjectData.CREATOR and Consumables with
        // ConsumableData.CREATOR, matching the types written at those positions.
        this.Items = in.createTypedArrayList(ProjectData.CREATOR);
        this.Consumables = in.createTypedArrayList(ConsumableData.CREATOR);
        this.SamplingTime = in.readString();
        this.Remarks = in.readString();
        // Read last because PreOrderID was written last.
        this.PreOrderID = in.readString();
    }

    /**
     * Android looks up this public static field by name to create instances and arrays.
     */
    public static final Creator<LIMOrderSubmitReq> CREATOR = new Creator<LIMOrderSubmitReq>() {
        @Override
        public LIMOrderSubmitReq createFromParcel(Parcel source) {
            return new LIMOrderSubmitReq(source);
        }

        @Override
        public LIMOrderSubmitReq[] newArray(int size) {
            return new LIMOrderSubmitReq[size];
        }
    };
}

/*
 * Gathers a doctor, a patient, a list of ProjectData items, a list of consumables and remarks.
 * writeToParcel writes doctor, items, consumables, remarks and then patient, and the Parcel
 * constructor reads them in the same sequence, using each nested type's CREATOR or class loader.
 * The patient is declared after its accessors, but what fixes its place in the parcel is that it
 * is written and read last.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LIMOfficialPreOrderRes implements Parcelable {
    private DoctorData Doctor;
    private List<ProjectData> Items;
    private List<ConsumableData> Consumables;
    private String Remarks;



    public PatientData getPatient() {
        return Patient;
    }

    public void setPatient(PatientData patient) {
        Patient = patient;
    }

    /**
     * Must remain a Parcelable type, since writeParcelable only accepts Parcelable values.
     */
    private PatientData Patient;

    public LIMOfficialPreOrderRes() {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Doctor and Patient go through writeParcelable, which stores the class name first, so
        // either may be null; Items and Consumables use typed lists, which carry no class name.
        dest.writeParcelable(this.Doctor, flags);
        dest.writeTypedList(this.Items);
        dest.writeTypedList(this.Consumables);
        dest.writeString(this.Remarks);
        dest.writeParcelable(this.Patient,flags);

    }

    protected LIMOfficialPreOrderRes(Parcel in) {
        this.Doctor = in.readParcelable(DoctorData.class.getClassLoader());
        // The item and consumable lists are rebuilt with ProjectData.CREATOR and
        // ConsumableData.CREATOR; a list that was null on write comes back null.
        this.Items = in.createTypedArrayList(ProjectData.CREATOR);
        this.Consumables = in.createTypedArrayList(ConsumableData.CREATOR);
        this.Remarks = in.readString();
        this.Patient = in.readParcelable(PatientData.class.getClassLoader());

    }

    public static final Parcelable.Creator<LIMOfficialPreOrderRes> CREATOR = new Parcelable.Creator<LIMOfficialPreOrderRes>() {
        @Override
        public LIMOfficialPreOrderRes createFromParcel(Parcel source) {
            return new LIMOfficialPreOrderRes(source);
        }

        @Override
        public LIMOfficialPreOrderRes[] newArray(int size) {
            return new LIMOfficialPreOrderRes[size];
        }
    };
}

/*
 * Bundles a MallData object from the clinic mall package, a patient, a list of project entries
 * named Items, and a sampling time into one Parcelable request. The getters return the stored
 * references, so a caller who changes the returned Items list changes the request too.
 * writeToParcel and the Parcel constructor must walk the four fields in one shared sequence: Mall,
 * Patient, Items, SamplingTime.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinic_mall.MallData;

import java.util.List;

public class LIMOrderSubmitPatientReq implements Parcelable {
    private MallData Mall;

    private PatientData Patient;

    /**
     * The list uses ProjectData entries, the same element type as the Projects lists in the order
     * classes.
     */
    private List<ProjectData> Items;

    private String SamplingTime;

    public MallData getMall() {
        return Mall;
    }

    public void setMall(MallData mall) {
        Mall = mall;
    }

    public PatientData getPatient() {
        return Patient;
    }

    public void setPatient(PatientData patient) {
        Patient = patient;
    }

    public List<ProjectData> getItems() {
        return Items;
    }

    public void setItems(List<ProjectData> items) {
        Items = items;
    }

    public String getSamplingTime() {
        return SamplingTime;
    }

    public void setSamplingTime(String samplingTime) {
        SamplingTime = samplingTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two Parcelables, then the typed list, then the string. Reordering any one of these breaks
     * the reads below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Mall, flags);
        dest.writeParcelable(this.Patient, flags);
        // A null Items list is written as -1 and comes back as null, not as an empty list.
        dest.writeTypedList(this.Items);
        dest.writeString(this.SamplingTime);
    }

    public LIMOrderSubmitPatientReq() {
    }

    protected LIMOrderSubmitPatientReq(Parcel in) {
        // MallData lives in another package, and its class loader lets the framework find the
        // class name that was written ahead of it.
        this.Mall = in.readParcelable(MallData.class.getClassLoader());
        this.Patient = in.readParcelable(PatientData.class.getClassLoader());
        this.Items = in.createTypedArrayList(ProjectData.CREATOR);
        this.SamplingTime = in.readString();
    }

    public static final Creator<LIMOrderSubmitPatientReq> CREATOR = new Creator<LIMOrderSubmitPatientReq>() {
        @Override
        public LIMOrderSubmitPatientReq createFromParcel(Parcel source) {
            return new LIMOrderSubmitPatientReq(source);
        }

        @Override
        public LIMOrderSubmitPatientReq[] newArray(int size) {
            return new LIMOrderSubmitPatientReq[size];
        }
    };
}

/*
 * Holds one order as a flat bean, with its identifier, nested seller, patient, doctor and payer
 * objects, a list of project entries and several text fields, so that Android can copy it through
 * a Parcel. Values go in through the no-argument constructor and the setters. writeToParcel
 * flattens them in a fixed sequence, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence. Each getter returns the stored reference, so
 * editing a returned list changes this object as well.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LIMOrderData implements Parcelable {
    private String OrderID;

    private SellManData SellMan;

    private PatientData Patient;

    private DoctorData Doctor;

    private List<ProjectData> Projects;

    private String Remarks;

    private String OrderState;

    private String OrderStateView;

    /**
     * Dates and times are kept as plain text. Nothing in this class parses or checks their format.
     */
    private String CreateDate;

    private PayUserData PayUser;

    private String MaxTestTime;

    public String getMaxTestTime() {
        return MaxTestTime;
    }

    public void setMaxTestTime(String maxTestTime) {
        MaxTestTime = maxTestTime;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public SellManData getSellMan() {
        return SellMan;
    }

    public void setSellMan(SellManData sellMan) {
        SellMan = sellMan;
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

    public List<ProjectData> getProjects() {
        return Projects;
    }

    public void setProjects(List<ProjectData> projects) {
        Projects = projects;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String orderState) {
        OrderState = orderState;
    }

    public String getOrderStateView() {
        return OrderStateView;
    }

    public void setOrderStateView(String orderStateView) {
        OrderStateView = orderStateView;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public PayUserData getPayUser() {
        return PayUser;
    }

    public void setPayUser(PayUserData payUser) {
        PayUser = payUser;
    }

    /**
     * Returning 0 declares that no file descriptors are among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence of writes here is the whole wire format. A field added or moved must be read at
     * the same position in the Parcel constructor, or every later read picks up the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.OrderID);
        // writeParcelable records the concrete class name before the object, or a null marker, so
        // a null seller comes back as null rather than failing.
        dest.writeParcelable(this.SellMan, flags);
        dest.writeParcelable(this.Patient, flags);
        dest.writeParcelable(this.Doctor, flags);
        // A null list is written as length -1, which createTypedArrayList turns back into null, so
        // null and empty project lists stay distinct after the round trip.
        dest.writeTypedList(this.Projects);
        dest.writeString(this.Remarks);
        dest.writeString(this.OrderState);
        dest.writeString(this.OrderStateView);
        dest.writeString(this.CreateDate);
        dest.writeParcelable(this.PayUser, flags);
        dest.writeString(this.MaxTestTime);
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public LIMOrderData() {
    }

    protected LIMOrderData(Parcel in) {
        this.OrderID = in.readString();
        // The class loader lets the framework resolve the class name that writeParcelable stored
        // ahead of each nested object.
        this.SellMan = in.readParcelable(SellManData.class.getClassLoader());
        this.Patient = in.readParcelable(PatientData.class.getClassLoader());
        this.Doctor = in.readParcelable(DoctorData.class.getClassLoader());
        this.Projects = in.createTypedArrayList(ProjectData.CREATOR);
        this.Remarks = in.readString();
        this.OrderState = in.readString();
        this.OrderStateView = in.readString();
        this.CreateDate = in.readString();
        this.PayUser = in.readParcelable(PayUserData.class.getClassLoader());
        this.MaxTestTime = in.readString();
    }

    /**
     * Android rebuilds instances through a public static field with exactly this name. newArray
     * only allocates slots, which start as null.
     */
    public static final Creator<LIMOrderData> CREATOR = new Creator<LIMOrderData>() {
        @Override
        public LIMOrderData createFromParcel(Parcel source) {
            return new LIMOrderData(source);
        }

        @Override
        public LIMOrderData[] newArray(int size) {
            return new LIMOrderData[size];
        }
    };
}

/*
 * Holds one pre-order record and carries it between Android components as a Parcelable. Plain
 * getters and setters expose each field. writeToParcel flattens longs, strings, three nested
 * Parcelable objects and two typed lists in a fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in exactly that sequence. Nested records are written by their
 * own writeToParcel methods, so a format change in any of them shifts everything read after it.
 * Getters and setters hand over list references as they are, so a caller editing a returned list
 * edits this object's state.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LIMSsPreOrderData implements Parcelable {

    /**
     * Both identifiers are primitive longs, so an instance built with the no-argument constructor
     * holds 0 for each rather than null.
     */
    private long OrderID;
    private long FormalOrderID;
    /**
     * Dates and times are kept as strings, and nothing here parses or validates them, so their
     * format is whatever the setter or the parcel supplied.
     */
    private String CreateDate;
    private String FormalOrderCreateDate;
    private String SamplingTime;
    private String SamplingTimeView;
    private SellManData SellMan;
    private PatientData Patient;
    private DoctorData Doctor;
    private List<ProjectData> Projects;
    private String Remarks;
    private String OrderState;
    private String OrderStateView;
    private String OrderStateBigTitle;
    private String OrderStateSmallTitle;
    private List<OperationData> Operations;
    private String OrderSourceType;

    public String getOrderSourceType() {
        return OrderSourceType;
    }

    public void setOrderSourceType(String orderSourceType) {
        OrderSourceType = orderSourceType;
    }

    public String getOrderStateBigTitle() {
        return OrderStateBigTitle;
    }

    public void setOrderStateBigTitle(String orderStateBigTitle) {
        OrderStateBigTitle = orderStateBigTitle;
    }

    public String getOrderStateSmallTitle() {
        return OrderStateSmallTitle;
    }

    public void setOrderStateSmallTitle(String orderStateSmallTitle) {
        OrderStateSmallTitle = orderStateSmallTitle;
    }

    public long getOrderID() {
        return OrderID;
    }

    public void setOrderID(long orderID) {
        OrderID = orderID;
    }

    public long getFormalOrderID() {
        return FormalOrderID;
    }

    public void setFormalOrderID(long formalOrderID) {
        FormalOrderID = formalOrderID;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getFormalOrderCreateDate() {
        return FormalOrderCreateDate;
    }

    public void setFormalOrderCreateDate(String formalOrderCreateDate) {
        FormalOrderCreateDate = formalOrderCreateDate;
    }

    public String getSamplingTime() {
        return SamplingTime;
    }

    public void setSamplingTime(String samplingTime) {
        SamplingTime = samplingTime;
    }

    public String getSamplingTimeView() {
        return SamplingTimeView;
    }

    public void setSamplingTimeView(String samplingTimeView) {
        SamplingTimeView = samplingTimeView;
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

    public List<OperationData> getOperations() {
        return Operations;
    }

    public void setOperations(List<OperationData> operations) {
        Operations = operations;
    }

    /**
     * Leaves every reference field null and both IDs at 0. writeToParcel accepts that state, since
     * null strings, Parcelables and lists each have their own encoding and read back as null.
     */
    public LIMSsPreOrderData() {}

    @Override
    public int describeContents() {
        // Zero declares that this object itself carries no special contents such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. The Parcel constructor must read the same types
        // in the same order, so adding, removing or reordering a field here needs the same change
        // there, or every later read picks up misaligned data.
        dest.writeLong(this.OrderID);
        dest.writeLong(this.FormalOrderID);
        dest.writeString(this.CreateDate);
        dest.writeString(this.FormalOrderCreateDate);
        dest.writeString(this.SamplingTime);
        dest.writeString(this.SamplingTimeView);
        // writeParcelable records the concrete class name before the object's own data, which is
        // why the reading side passes a class loader able to resolve that class. A null reference
        // is written as a null marker and reads back as null.
        dest.writeParcelable(this.SellMan, flags);
        dest.writeParcelable(this.Patient, flags);
        dest.writeParcelable(this.Doctor, flags);
        // writeTypedList stores the element count followed by each element without a class name,
        // so the reader must name the element CREATOR. A null list is written as -1 and comes back
        // as null, and an empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.Projects);
        dest.writeString(this.Remarks);
        dest.writeString(this.OrderState);
        dest.writeString(this.OrderStateView);
        dest.writeString(this.OrderStateBigTitle);
        dest.writeString(this.OrderStateSmallTitle);
        dest.writeTypedList(this.Operations);
        dest.writeString(this.OrderSourceType);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. It is protected, so outside code goes
     * through CREATOR, which Android finds by that exact static field name.
     */
    protected LIMSsPreOrderData(Parcel in) {
        this.OrderID = in.readLong();
        this.FormalOrderID = in.readLong();
        this.CreateDate = in.readString();
        this.FormalOrderCreateDate = in.readString();
        this.SamplingTime = in.readString();
        this.SamplingTimeView = in.readString();
        this.SellMan = in.readParcelable(SellManData.class.getClassLoader());
        this.Patient = in.readParcelable(PatientData.class.getClassLoader());
        this.Doctor = in.readParcelable(DoctorData.class.getClassLoader());
        // createTypedArrayList builds a new ArrayList, or returns null for a null list, so the
        // rebuilt object never shares list instances with the one that was written.
        this.Projects = in.createTypedArrayList(ProjectData.CREATOR);
        this.Remarks = in.readString();
        this.OrderState = in.readString();
        this.OrderStateView = in.readString();
        this.OrderStateBigTitle = in.readString();
        this.OrderStateSmallTitle = in.readString();
        this.Operations = in.createTypedArrayList(OperationData.CREATOR);
        this.OrderSourceType = in.readString();
    }

    /**
     * newArray lets the framework build arrays of this type, for example when an array of
     * pre-orders is read from a parcel.
     */
    public static final Creator<LIMSsPreOrderData> CREATOR = new Creator<LIMSsPreOrderData>() {
        @Override
        public LIMSsPreOrderData createFromParcel(Parcel source) {
            return new LIMSsPreOrderData(source);
        }

        @Override
        public LIMSsPreOrderData[] newArray(int size) {
            return new LIMSsPreOrderData[size];
        }
    };
}

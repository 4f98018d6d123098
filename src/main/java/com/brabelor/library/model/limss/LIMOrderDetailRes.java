/*
 * Carries the full detail of one order as a Parcelable bean: seller, patient, doctor and payer
 * objects, lists of projects, consumables and operations, a settlement object, and text fields for
 * sampling time, remarks, order and pay state, order number and creation date. It has no order
 * identifier field, only OrderNumber. Callers fill it through setters and read it through getters
 * that return the stored references. writeToParcel and the protected Parcel constructor must step
 * through the fields in one shared sequence, and CREATOR connects that constructor to the Android
 * framework.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LIMOrderDetailRes implements Parcelable {
    private SellManData SellMan;

    private PatientData Patient;

    private DoctorData Doctor;

    private List<ProjectData> Projects;

    /**
     * Consumables and Operations are separate lists, each with its own element type and its own
     * CREATOR.
     */
    private List<ConsumableData> Consumables;

    private List<OperationData> Operations;

    /**
     * Settlement is the only nested object here that LIMOrderData lacks. It is written and read as
     * a nullable Parcelable.
     */
    private SettlementData Settlement;

    private String SamplingTime;

    private String Remarks;

    private String OrderState;

    private String PayState;

    private PayUserData PayUser;

    private String OrderStateView;

    private String OrderNumber;

    private String CreateDate;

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

    public List<ConsumableData> getConsumables() {
        return Consumables;
    }

    public void setConsumables(List<ConsumableData> consumables) {
        Consumables = consumables;
    }

    public List<OperationData> getOperations() {
        return Operations;
    }

    public void setOperations(List<OperationData> operations) {
        Operations = operations;
    }

    public SettlementData getSettlement() {
        return Settlement;
    }

    public void setSettlement(SettlementData settlement) {
        Settlement = settlement;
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

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String orderState) {
        OrderState = orderState;
    }

    public String getPayState() {
        return PayState;
    }

    public void setPayState(String payState) {
        PayState = payState;
    }

    public PayUserData getPayUser() {
        return PayUser;
    }

    public void setPayUser(PayUserData payUser) {
        PayUser = payUser;
    }

    public String getOrderStateView() {
        return OrderStateView;
    }

    public void setOrderStateView(String orderStateView) {
        OrderStateView = orderStateView;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    /**
     * A value of 0 tells Android that no file descriptors are inside.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence of writes defines the format: three Parcelables, three typed lists, Settlement,
     * then the strings with PayUser placed between PayState and OrderStateView. The Parcel
     * constructor mirrors this one step at a time, so both methods must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.SellMan, flags);
        dest.writeParcelable(this.Patient, flags);
        dest.writeParcelable(this.Doctor, flags);
        // Each list is written as its length followed by its entries, or as -1 when the list is
        // null.
        dest.writeTypedList(this.Projects);
        dest.writeTypedList(this.Consumables);
        dest.writeTypedList(this.Operations);
        dest.writeParcelable(this.Settlement,flags);
        dest.writeString(this.SamplingTime);
        dest.writeString(this.Remarks);
        dest.writeString(this.OrderState);
        dest.writeString(this.PayState);
        dest.writeParcelable(this.PayUser, flags);
        dest.writeString(this.OrderStateView);
        dest.writeString(this.OrderNumber);
        dest.writeString(this.CreateDate);
    }

    /**
     * All fields stay null until set.
     */
    public LIMOrderDetailRes() {
    }

    protected LIMOrderDetailRes(Parcel in) {
        this.SellMan = in.readParcelable(SellManData.class.getClassLoader());
        this.Patient = in.readParcelable(PatientData.class.getClassLoader());
        this.Doctor = in.readParcelable(DoctorData.class.getClassLoader());
        // Each createTypedArrayList call must use the CREATOR of the element type that was written
        // at that position. Passing the wrong CREATOR would misread every entry.
        this.Projects = in.createTypedArrayList(ProjectData.CREATOR);
        this.Consumables = in.createTypedArrayList(ConsumableData.CREATOR);
        this.Operations = in.createTypedArrayList(OperationData.CREATOR);
        // A null Settlement was written as a null marker, so it is read back as null.
        this.Settlement = in.readParcelable(SettlementData.class.getClassLoader());
        this.SamplingTime = in.readString();
        this.Remarks = in.readString();
        this.OrderState = in.readString();
        this.PayState = in.readString();
        // PayUser is read after PayState and before OrderStateView, matching its position in
        // writeToParcel.
        this.PayUser = in.readParcelable(PayUserData.class.getClassLoader());
        this.OrderStateView = in.readString();
        this.OrderNumber = in.readString();
        this.CreateDate = in.readString();
    }

    /**
     * The framework finds this field by name when it unparcels the class.
     */
    public static final Creator<LIMOrderDetailRes> CREATOR = new Creator<LIMOrderDetailRes>() {
        @Override
        public LIMOrderDetailRes createFromParcel(Parcel source) {
            return new LIMOrderDetailRes(source);
        }

        @Override
        public LIMOrderDetailRes[] newArray(int size) {
            return new LIMOrderDetailRes[size];
        }
    };
}

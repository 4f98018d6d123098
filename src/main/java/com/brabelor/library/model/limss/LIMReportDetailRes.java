/*
 * Gathers what belongs to one report order: seller, patient, doctor, settlement and paying-user
 * records, the ordered projects, report entries, and strings for times, remarks, order number and
 * state. The thirteen fields are five nested Parcelables, two typed lists and six strings. They
 * cross the Parcel in one fixed sequence, so writeToParcel and the Parcel constructor must list
 * them the same way.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LIMReportDetailRes implements Parcelable {
    private SellManData SellMan;
    private PatientData Patient;
    private DoctorData Doctor;
    private List<ProjectData> Projects;
    private SettlementData Settlement;
    private PayUserData PayUser;
    private String SamplingTime;
    private String ReportTime;
    private String Remarks;
    private String OrderNumber;
    private List<ReportData> Report;
    private String OrderStateView;
    private String MaxTestTime;

    public String getMaxTestTime() {
        return MaxTestTime;
    }

    public void setMaxTestTime(String maxTestTime) {
        MaxTestTime = maxTestTime;
    }

    public String getOrderStateView() {
        return OrderStateView;
    }

    public void setOrderStateView(String orderStateView) {
        OrderStateView = orderStateView;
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

    public SettlementData getSettlement() {
        return Settlement;
    }

    public void setSettlement(SettlementData settlement) {
        Settlement = settlement;
    }

    public PayUserData getPayUser() {
        return PayUser;
    }

    public void setPayUser(PayUserData payUser) {
        PayUser = payUser;
    }

    public String getSamplingTime() {
        return SamplingTime;
    }

    public void setSamplingTime(String samplingTime) {
        SamplingTime = samplingTime;
    }

    public String getReportTime() {
        return ReportTime;
    }

    public void setReportTime(String reportTime) {
        ReportTime = reportTime;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public List<ReportData> getReport() {
        return Report;
    }

    public void setReport(List<ReportData> report) {
        Report = report;
    }

    public static final Creator<LIMReportDetailRes> CREATOR = new Creator<LIMReportDetailRes>() {
        @Override
        public LIMReportDetailRes createFromParcel(Parcel in) {
            return new LIMReportDetailRes(in);
        }

        @Override
        public LIMReportDetailRes[] newArray(int size) {
            return new LIMReportDetailRes[size];
        }
    };

    public LIMReportDetailRes() {
    }

    /**
     * Each nested record is read with its own class's loader so that its stored class name can be
     * resolved. The order is SellMan, Patient, Doctor, Projects, Settlement, PayUser, and then the
     * strings.
     */
    protected LIMReportDetailRes(Parcel in) {
        SellMan = in.readParcelable(SellManData.class.getClassLoader());
        Patient = in.readParcelable(PatientData.class.getClassLoader());
        Doctor = in.readParcelable(DoctorData.class.getClassLoader());
        // Projects sits between Doctor and Settlement in both methods. Moving it in only one
        // method would start the following reads at the wrong offset and misread every later
        // field.
        Projects = in.createTypedArrayList(ProjectData.CREATOR);
        Settlement = in.readParcelable(SettlementData.class.getClassLoader());
        PayUser = in.readParcelable(PayUserData.class.getClassLoader());
        SamplingTime = in.readString();
        ReportTime = in.readString();
        Remarks = in.readString();
        OrderNumber = in.readString();
        // The report list comes after the four strings. Like Projects, it is rebuilt element by
        // element through its element type's CREATOR, and it comes back null if it was written as
        // null.
        Report = in.createTypedArrayList(ReportData.CREATOR);
        // OrderStateView and MaxTestTime are read last, which matches their place at the end of
        // writeToParcel, even though their accessors are declared first in the class.
        OrderStateView = in.readString();
        MaxTestTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each record's class name and then its fields, so every record
        // type here must implement Parcelable. A null record is written as a null marker.
        dest.writeParcelable(SellMan, flags);
        dest.writeParcelable(Patient, flags);
        dest.writeParcelable(Doctor, flags);
        dest.writeTypedList(Projects);
        dest.writeParcelable(Settlement, flags);
        dest.writeParcelable(PayUser, flags);
        dest.writeString(SamplingTime);
        dest.writeString(ReportTime);
        dest.writeString(Remarks);
        dest.writeString(OrderNumber);
        // Written after OrderNumber and before OrderStateView, which matches the read order.
        dest.writeTypedList(Report);
        dest.writeString(OrderStateView);
        dest.writeString(MaxTestTime);
    }
}

/*
 * Holds the detail of one lab report: patient, tested items, sample-level report entries, a report
 * time and an order-state text. It moves them through Android Parcels in one fixed sequence:
 * patient, projects, report, time, state. Any new field must be added at the same position in both
 * writeToParcel and the Parcel constructor.
 */
package com.brabelor.library.model.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.limss.PatientData;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.model.limss.ReportData;

import java.util.List;

/**
 * 检验报告详情
 */
public class LIMReportDetailDataRes implements Parcelable {


    /**
     * Projects : [{"ItemID":42770,"ItemName":"丙氨酸氨基转移酶","IfAbormal":false,"ResultValue":"37","ResultUnit":"U/L","ResultHint":"↑","Info":"ALT"}]
     * Report : [{"SamplingTime":"2018-01-24","Number":"1111","TubeType":"11红帽子 ","Result":"111 red","Details":[{"Name":"丙氨酸氨基转移酶","Value":"9","Unit":"U/L","RefRangeLow":"","RefRangeHigh":"","Explain":""}]},{"SamplingTime":"2018-01-24","Number":"1111","TubeType":"11 ","Result":"111 red","Details":[{"Name":"丙氨酸氨基转移酶","Value":"9","Unit":"U/L","RefRangeLow":"","RefRangeHigh":"","Explain":""}]}]
     */

    private PatientData                 Patient;
    /**
     * Rebuilt through ProjectData.CREATOR. A null list survives the round trip as null, not as an
     * empty list.
     */
    private List<ProjectData>           Projects;
    /**
     * Rebuilt through ReportData.CREATOR, and entry order is kept across parcelling.
     */
    private List<ReportData>            Report;
    /**
     * Kept as the raw text it arrives with; this class does no parsing or date handling.
     */
    private String                      ReportTime;
    private String                      OrderStateView;

    public PatientData getPatient() {
        return Patient;
    }

    public String getReportTime() {
        return ReportTime;
    }

    public void setReportTime(String reportTime) {
        ReportTime = reportTime;
    }

    public void setPatient(PatientData patient) {
        Patient = patient;
    }

    public List<ProjectData> getProjects() {
        return Projects;
    }

    public void setProjects(List<ProjectData> projects) {
        Projects = projects;
    }

    public List<ReportData> getReport() {
        return Report;
    }

    public void setReport(List<ReportData> report) {
        Report = report;
    }

    public String getOrderStateView() {
        return OrderStateView;
    }

    public void setOrderStateView(String orderStateView) {
        OrderStateView = orderStateView;
    }

    public LIMReportDetailDataRes() {
    }

    @Override
    public int describeContents() {
        // Zero means the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Patient goes first and carries its class marker, so readParcelable in the constructor
        // needs a class loader that can see PatientData.
        dest.writeParcelable(this.Patient, flags);
        dest.writeTypedList(this.Projects);
        dest.writeTypedList(this.Report);
        // The strings are written last. writeString keeps null, so an unset time or state reads
        // back as null.
        dest.writeString(this.ReportTime);
        dest.writeString(this.OrderStateView);
    }

    /**
     * Reads in exactly the write order. A mismatch would shift every later value into the wrong
     * field, for example ReportTime landing in OrderStateView.
     */
    protected LIMReportDetailDataRes(Parcel in) {
        this.Patient = in.readParcelable(PatientData.class.getClassLoader());
        this.Projects = in.createTypedArrayList(ProjectData.CREATOR);
        this.Report = in.createTypedArrayList(ReportData.CREATOR);
        this.ReportTime = in.readString();
        this.OrderStateView = in.readString();
    }

    public static final Creator<LIMReportDetailDataRes> CREATOR = new Creator<LIMReportDetailDataRes>() {
        @Override
        public LIMReportDetailDataRes createFromParcel(Parcel source) {
            return new LIMReportDetailDataRes(source);
        }

        @Override
        public LIMReportDetailDataRes[] newArray(int size) {
            // Allocates an empty array of the requested size for the framework to fill.
            return new LIMReportDetailDataRes[size];
        }
    };
}

/*
 * Carries a patient record together with a list of per-order report entries, and lets the pair
 * travel between Android components inside a Parcel. writeToParcel writes the patient first and
 * the report list second. The Parcel constructor reads them back in that same order, so the two
 * methods must always change together. CREATOR is what Android calls to rebuild an instance, and
 * it hands the work to that constructor.
 */
package com.brabelor.library.model.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.limss.PatientData;

import java.util.List;

public class LIMReportDataRes implements Parcelable {

    /**
     * ReportList : [{"OrderID":"13395730","Projects":[{"ItemID":42770,"ItemName":"丙氨酸氨基转移酶","IfAbormal":false,"ResultValue":"37","ResultUnit":"U/L","ResultHint":"↑","Info":"ALT"}],"OrderState":""},{"OrderID":"13395731","Projects":[{"ItemID":42775,"ItemName":"天冬氨酸氨基转移酶","IfAbormal":false,"ResultValue":"18.3","ResultUnit":"U/L","ResultHint":"↑","Info":"AST"}],"OrderState":""},{"OrderID":"13395731","Projects":[{"ItemID":42775,"ItemName":"天冬氨酸氨基转移酶","IfAbormal":true,"ResultValue":"18.3","ResultUnit":"U/L","ResultHint":"↑","Info":"AST"}],"OrderState":""},{"OrderID":"13395730","Projects":[{"ItemID":42770,"ItemName":"丙氨酸氨基转移酶","IfAbormal":false,"ResultValue":"37","ResultUnit":"U/L","ResultHint":"↑","Info":"ALT"}],"OrderState":""},{"OrderID":"13395731","Projects":[{"ItemID":42775,"ItemName":"天冬氨酸氨基转移酶","IfAbormal":true,"ResultValue":"18.3","ResultUnit":"U/L","ResultHint":"↑","Info":"AST"}],"OrderState":""},{"OrderID":"13395730","Projects":[{"ItemID":42770,"ItemName":"丙氨酸氨基转移酶","IfAbormal":true,"ResultValue":"37","ResultUnit":"U/L","ResultHint":"↑","Info":"ALT"}],"OrderState":""},{"OrderID":"13395731","Projects":[{"ItemID":42775,"ItemName":"天冬氨酸氨基转移酶","IfAbormal":true,"ResultValue":"18.3","ResultUnit":"U/L","ResultHint":"↑","Info":"AST"}],"OrderState":""},{"OrderID":"13395730","Projects":[{"ItemID":42770,"ItemName":"丙氨酸氨基转移酶","IfAbormal":true,"ResultValue":"37","ResultUnit":"U/L","ResultHint":"↑","Info":"ALT"}],"OrderState":""}]
     */

    private PatientData Patient;
    /**
     * When unparcelled, each element is rebuilt through LIMSsReportData.CREATOR, so the element
     * type and the creator used must stay in step.
     */
    private List<LIMSsReportData> ReportList;

    public PatientData getPatient() {
        return Patient;
    }

    public void setPatient(PatientData patient) {
        Patient = patient;
    }

    public List<LIMSsReportData> getReportList() {
        return ReportList;
    }

    public void setReportList(List<LIMSsReportData> reportList) {
        ReportList = reportList;
    }

    public LIMReportDataRes() {
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled data holds no file descriptors or other special
        // objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The patient is written with its class marker, which is why the reader needs
        // PatientData's class loader to resolve it.
        dest.writeParcelable(this.Patient, flags);
        // writeTypedList writes a length prefix (-1 for a null list) and then each element without
        // class names. createTypedArrayList reverses this, so a null list comes back as null.
        dest.writeTypedList(this.ReportList);
    }

    protected LIMReportDataRes(Parcel in) {
        this.Patient = in.readParcelable(PatientData.class.getClassLoader());
        // Must come after Patient, mirroring the write order.
        this.ReportList = in.createTypedArrayList(LIMSsReportData.CREATOR);
    }

    public static final Creator<LIMReportDataRes> CREATOR = new Creator<LIMReportDataRes>() {
        @Override
        public LIMReportDataRes createFromParcel(Parcel source) {
            return new LIMReportDataRes(source);
        }

        @Override
        public LIMReportDataRes[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new LIMReportDataRes[size];
        }
    };
}

/*
 * Collects a prescription's ID, main complaint, allergens, text and structured diagnoses, patent
 * and herbal medicines and validity into one Parcelable object with getters and setters.
 * writeToParcel writes its nine fields in one fixed order and the Parcel constructor reads them
 * back call for call, so the two must always change together. The no-argument constructor leaves
 * the ID at 0 and every other field null.
 */
package com.brabelor.library.model.remote_prescribing;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfoReq;
import com.brabelor.library.model.clinics.medicine.OrderMedicineReq;
import com.brabelor.library.model.inquiry_form.DiagnosticInformationInfo;

import java.util.List;

public class PreviewPrescribingReq implements Parcelable {
    /*
    *处方ID
    */
    private long ID;
    /*
    *主证
    */
    private String MainSuit;
    /*
    *药物过敏源
    */
    private List<String> MedicineAllergic;
    /*
    *诊断信息
    */
    private String DiagnosticInformation;
    /*
    *成药处方
    */
    private List<OrderMedicineReq> Medicines;
    /*
    *草药处方
    */
    private HerbalMedicinePackageInfoReq HerbalMedicines;

    /**
     * Returns the stored list itself, so a caller that changes it also changes this request.
     */
    public List<DiagnosticInformationInfo> getWDiagnosticInformation() {
        return WDiagnosticInformation;
    }

    public void setWDiagnosticInformation(List<DiagnosticInformationInfo> WDiagnosticInformation) {
        this.WDiagnosticInformation = WDiagnosticInformation;
    }

    public List<DiagnosticInformationInfo> getCDiagnosticInformation() {
        return CDiagnosticInformation;
    }

    public void setCDiagnosticInformation(List<DiagnosticInformationInfo> CDiagnosticInformation) {
        this.CDiagnosticInformation = CDiagnosticInformation;
    }

    public String getPrescriptionValidity() {
        return PrescriptionValidity;
    }

    public void setPrescriptionValidity(String prescriptionValidity) {
        PrescriptionValidity = prescriptionValidity;
    }

    /**
     * Declared here but written after HerbalMedicines and before PrescriptionValidity; the parcel
     * layout comes from writeToParcel, not from declaration order.
     */
    private List<DiagnosticInformationInfo> WDiagnosticInformation;
    private List<DiagnosticInformationInfo> CDiagnosticInformation;
    /*
     * 处方有效期
     */
    private String PrescriptionValidity;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getMainSuit() {
        return MainSuit;
    }

    public void setMainSuit(String mainSuit) {
        MainSuit = mainSuit;
    }

    public List<String> getMedicineAllergic() {
        return MedicineAllergic;
    }

    public void setMedicineAllergic(List<String> medicineAllergic) {
        MedicineAllergic = medicineAllergic;
    }

    public String getDiagnosticInformation() {
        return DiagnosticInformation;
    }

    public void setDiagnosticInformation(String diagnosticInformation) {
        DiagnosticInformation = diagnosticInformation;
    }

    public List<OrderMedicineReq> getMedicines() {
        return Medicines;
    }

    /**
     * Stores the caller's list as is, with no copy and no null check.
     */
    public void setMedicines(List<OrderMedicineReq> medicines) {
        Medicines = medicines;
    }

    public HerbalMedicinePackageInfoReq getHerbalMedicines() {
        return HerbalMedicines;
    }

    public void setHerbalMedicines(HerbalMedicinePackageInfoReq herbalMedicines) {
        HerbalMedicines = herbalMedicines;
    }

    public PreviewPrescribingReq() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The ID is written first as a long, then strings, lists and the herbal package in a fixed
     * order. A write added, removed or moved here without the same change in the constructor
     * shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.MainSuit);
        dest.writeStringList(this.MedicineAllergic);
        dest.writeString(this.DiagnosticInformation);
        // A typed list stores no class names, so the constructor must rebuild it with
        // OrderMedicineReq.CREATOR; a null list comes back as null.
        dest.writeTypedList(this.Medicines);
        // writeParcelable stores the concrete class name before the contents, and a null package
        // is carried through as null.
        dest.writeParcelable(this.HerbalMedicines, flags);
        dest.writeTypedList(this.WDiagnosticInformation);
        dest.writeTypedList(this.CDiagnosticInformation);
        dest.writeString(this.PrescriptionValidity);
    }

    /**
     * Reads fields in the same order and with the same types that writeToParcel wrote them.
     */
    protected PreviewPrescribingReq(Parcel in) {
        this.ID = in.readLong();
        this.MainSuit = in.readString();
        this.MedicineAllergic = in.createStringArrayList();
        this.DiagnosticInformation = in.readString();
        this.Medicines = in.createTypedArrayList(OrderMedicineReq.CREATOR);
        // HerbalMedicinePackageInfoReq's class loader resolves the class name written by
        // writeParcelable.
        this.HerbalMedicines = in.readParcelable(HerbalMedicinePackageInfoReq.class.getClassLoader());
        this.WDiagnosticInformation = in.createTypedArrayList(DiagnosticInformationInfo.CREATOR);
        this.CDiagnosticInformation = in.createTypedArrayList(DiagnosticInformationInfo.CREATOR);
        this.PrescriptionValidity = in.readString();
    }

    /**
     * Used by Android to rebuild instances and to allocate typed arrays of them.
     */
    public static final Creator<PreviewPrescribingReq> CREATOR = new Creator<PreviewPrescribingReq>() {
        @Override
        public PreviewPrescribingReq createFromParcel(Parcel source) {
            return new PreviewPrescribingReq(source);
        }

        @Override
        public PreviewPrescribingReq[] newArray(int size) {
            return new PreviewPrescribingReq[size];
        }
    };
}

/*
 * Groups the data for a prescription preview request: user number, drug store, hide flag, health
 * type, inquiry answers, prescription images, drug store mode, source id, fee and the prescription
 * groups. It is a plain bean with only getters and setters. It does not implement Parcelable, so
 * it has no writeToParcel or CREATOR and cannot be written to a Parcel as it stands. Its fields
 * are a subset of PushMedicineReq's, under the same names.
 */
package com.brabelor.library.model.clinics.medicine;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.inquiry_form.InquiryRes;

import java.util.List;

public class PreviewPrescribingNewReq {

    private long UserNumber;

    private DrugStoreData DrugStore;

    /**
     * A primitive boolean, so it is false until set.
     */
    private boolean MedicineHide;

    private String HealthyType;

    private InquiryRes InquiryInfos;

    // 处方图片路径
    private List<ImageRemarkReq> PrescriptionImages;

    private String DrugStoreMode;
    private long FromID;
    /**
     * Kept as a String, so any arithmetic on the fee needs parsing first.
     */
    private String PayFee;

    /**
     * Each element is one prescription group in the form defined by PrescriptionMedicineInfo.
     */
    private List<PrescriptionMedicineInfo> PrescriptionMedicine;

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public DrugStoreData getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreData drugStore) {
        DrugStore = drugStore;
    }

    public boolean isMedicineHide() {
        return MedicineHide;
    }

    public void setMedicineHide(boolean medicineHide) {
        MedicineHide = medicineHide;
    }

    public String getHealthyType() {
        return HealthyType;
    }

    public void setHealthyType(String healthyType) {
        HealthyType = healthyType;
    }

    public InquiryRes getInquiryInfos() {
        return InquiryInfos;
    }

    public void setInquiryInfos(InquiryRes inquiryInfos) {
        InquiryInfos = inquiryInfos;
    }

    public List<ImageRemarkReq> getPrescriptionImages() {
        return PrescriptionImages;
    }

    public void setPrescriptionImages(List<ImageRemarkReq> prescriptionImages) {
        PrescriptionImages = prescriptionImages;
    }

    public String getDrugStoreMode() {
        return DrugStoreMode;
    }

    public void setDrugStoreMode(String drugStoreMode) {
        DrugStoreMode = drugStoreMode;
    }

    public long getFromID() {
        return FromID;
    }

    public void setFromID(long fromID) {
        FromID = fromID;
    }

    public String getPayFee() {
        return PayFee;
    }

    public void setPayFee(String payFee) {
        PayFee = payFee;
    }

    public List<PrescriptionMedicineInfo> getPrescriptionMedicine() {
        return PrescriptionMedicine;
    }

    public void setPrescriptionMedicine(List<PrescriptionMedicineInfo> prescriptionMedicine) {
        PrescriptionMedicine = prescriptionMedicine;
    }
}

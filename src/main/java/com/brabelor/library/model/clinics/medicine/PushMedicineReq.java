/*
 * Bundles the data for submitting a medicine order and moves it through a Parcel: user, drug
 * store, inquiry answers, images, fee, display choices and the prescription groups. Getters and
 * setters are plain. writeToParcel and the Parcel constructor define the wire order, which does
 * not follow declaration order: the four fields declared first are written last. The deprecated
 * Medicines and HerbalMedicines still hold their slots in that order, so neither can be dropped
 * from one method without the other.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.inquiry_form.InquiryRes;
import com.brabelor.library.rxjava.model.ClinicsOrderResult;

import java.util.List;

public class PushMedicineReq implements Parcelable {

    /**
     * Parcelled as the final byte, after PayType.
     */
    private boolean PrescriptionShow;

    private String OrderDetailsShow;

    private String PayType;

    private List<PrescriptionMedicineInfo> PrescriptionMedicine;


    private long UserNumber;

    /**
     * Deprecated but still parcelled as the second entry, right after UserNumber; removing it from
     * writeToParcel alone would misalign every later read.
     */
    @Deprecated
    private List<OrderMedicine> Medicines;

    /**
     * Named List, like the java.util.List type. Java treats List as the interface in type
     * positions and as this field in expressions, as in setList's assignment.
     */
    private List<ClinicsOrderResult> List;

    private DrugStoreData DrugStore;

    private boolean MedicineHide;

    private String HealthyType;

    private InquiryRes InquiryInfos;

    private List<ImageRemarkReq> PrescriptionImages;

    /**
     * Deprecated but still parcelled with writeParcelable, between PrescriptionImages and
     * DrugStoreMode.
     */
    @Deprecated
    private HerbalMedicinePackageInfo HerbalMedicines;

    private String DrugStoreMode;
    private long FromID;
    private String PayFee;


    public List<PrescriptionMedicineInfo> getPrescriptionMedicine() {
        return PrescriptionMedicine;
    }

    public void setPrescriptionMedicine(List<PrescriptionMedicineInfo> prescriptionMedicine) {
        PrescriptionMedicine = prescriptionMedicine;
    }

    public String getPayFee() {
        return PayFee;
    }

    public void setPayFee(String payFee) {
        PayFee = payFee;
    }

    public String getDrugStoreMode() {
        return DrugStoreMode;
    }

    public void setDrugStoreMode(String DrugStoreMode) {
        // The parameter has the field's own name, so this. is needed to reach the field.
        this.DrugStoreMode = DrugStoreMode;
    }

    public long getFromID() {
        return FromID;
    }

    public void setFromID(long fromID) {
        FromID = fromID;
    }

    @Deprecated
    public HerbalMedicinePackageInfo getHerbalMedicines() {
        return HerbalMedicines;
    }

    @Deprecated
    public void setHerbalMedicines(HerbalMedicinePackageInfo herbalMedicines) {
        HerbalMedicines = herbalMedicines;
    }

    public List<ClinicsOrderResult> getList() {
        return List;
    }

    public void setList(List<ClinicsOrderResult> list) {
        List = list;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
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

    public boolean isMedicineHide() {
        return MedicineHide;
    }

    public void setMedicineHide(boolean medicineHide) {
        MedicineHide = medicineHide;
    }

    public DrugStoreData getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreData drugStore) {
        DrugStore = drugStore;
    }

    @Deprecated
    public List<OrderMedicine> getMedicines() {
        return Medicines;
    }

    @Deprecated
    public void setMedicines(List<OrderMedicine> medicines) {
        Medicines = medicines;
    }

    public boolean isPrescriptionShow() {
        return PrescriptionShow;
    }

    public void setPrescriptionShow(boolean prescriptionShow) {
        PrescriptionShow = prescriptionShow;
    }

    public String getOrderDetailsShow() {
        return OrderDetailsShow;
    }

    public void setOrderDetailsShow(String orderDetailsShow) {
        OrderDetailsShow = orderDetailsShow;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public PushMedicineReq() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // UserNumber is the first value, so the constructor must begin with readLong.
        dest.writeLong(this.UserNumber);
        dest.writeTypedList(this.Medicines);
        dest.writeTypedList(this.List);
        dest.writeParcelable(this.DrugStore, flags);
        // True is written as byte 1 and read back by readByte() != 0; PrescriptionShow uses the
        // same encoding at the end.
        dest.writeByte(this.MedicineHide ? (byte) 1 : (byte) 0);
        dest.writeString(this.HealthyType);
        dest.writeParcelable(this.InquiryInfos, flags);
        dest.writeTypedList(this.PrescriptionImages);
        dest.writeParcelable(this.HerbalMedicines, flags);
        dest.writeString(this.DrugStoreMode);
        dest.writeLong(this.FromID);
        dest.writeString(this.PayFee);

        // These four values follow PayFee. A null PrescriptionMedicine list is written as -1 and
        // read back as null.
        dest.writeTypedList(this.PrescriptionMedicine);
        dest.writeString(this.OrderDetailsShow);
        dest.writeString(this.PayType);
        dest.writeByte(this.PrescriptionShow ? (byte) 1 : (byte) 0);
    }

    protected PushMedicineReq(Parcel in) {
        this.UserNumber = in.readLong();
        // Each typed list is rebuilt with its element class's CREATOR. Here OrderMedicine's
        // layout, including its CommonObject part, must match what writeTypedList wrote through
        // each element's writeToParcel.
        this.Medicines = in.createTypedArrayList(OrderMedicine.CREATOR);
        this.List = in.createTypedArrayList(ClinicsOrderResult.CREATOR);
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
        this.MedicineHide = in.readByte() != 0;
        this.HealthyType = in.readString();
        this.InquiryInfos = in.readParcelable(InquiryRes.class.getClassLoader());
        this.PrescriptionImages = in.createTypedArrayList(ImageRemarkReq.CREATOR);
        // The class loader of HerbalMedicinePackageInfo resolves the class named in the parcel; a
        // null written earlier reads back as null.
        this.HerbalMedicines = in.readParcelable(HerbalMedicinePackageInfo.class.getClassLoader());
        this.DrugStoreMode = in.readString();
        this.FromID = in.readLong();
        this.PayFee = in.readString();

        this.PrescriptionMedicine = in.createTypedArrayList(PrescriptionMedicineInfo.CREATOR);
        this.OrderDetailsShow = in.readString();
        this.PayType = in.readString();
        // This is the last read, so any value appended in writeToParcel after PrescriptionShow
        // must be read after this line.
        this.PrescriptionShow = in.readByte() != 0;
    }

    public static final Creator<PushMedicineReq> CREATOR = new Creator<PushMedicineReq>() {
        @Override
        public PushMedicineReq createFromParcel(Parcel source) {
            return new PushMedicineReq(source);
        }

        @Override
        public PushMedicineReq[] newArray(int size) {
            // Returns an array of size null slots.
            return new PushMedicineReq[size];
        }
    };
}

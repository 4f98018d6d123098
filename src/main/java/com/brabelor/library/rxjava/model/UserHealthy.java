/*
 * Holds one order-style record: user, doctor, patient, drugstore, prescription, payment and trial
 * fields, with plain getters and setters, and lets Android pass it between components as a
 * Parcelable. writeToParcel first writes the CommonObject state, then every field in one fixed
 * order. The protected Parcel constructor calls super(in) and reads the fields back in that same
 * order, and CREATOR calls that constructor when a parcel is unpacked. The write list and the read
 * list must match slot for slot, including the deprecated Medicine and HerbalMedicine fields,
 * which are still carried.
 */
package com.brabelor.library.rxjava.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.ClinicsBindDataInfo;
import com.brabelor.library.model.clinics.PayDataInfo;
import com.brabelor.library.model.clinics.drugstore.DrugStoreBuyInfo;
import com.brabelor.library.model.clinics.drugstore.DrugStoreInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.clinics.medicine.PrescriptionMedicineInfo;
import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.inquiry_form.InquiryRes;

import java.util.List;

/**
 * 用户健康
 */

public class UserHealthy extends CommonObject {

    /**
     * Primitive fields such as this long start at 0, and the booleans start at false, until a
     * setter or the Parcel constructor assigns them; object and String fields start as null.
     */
    private long UserNumber;
    private String CreateDate;
    private long OrderID;
    private OrderDoctorInfo Doctor;
    /**
     * Both parcel methods accept a null Result: writeTypedList writes a null marker, and
     * createTypedArrayList turns that marker back into null rather than an empty list.
     */
    private List<ClinicsOrderResult> Result;
    private String OrderState;
    private String UserHead;
    private String UserNickName;
    private DrugStoreInfo DrugStore;
    private DrugStoreBuyInfo DrugStoreBuyInfo;
    /**
     * Its accessors are isChecked() and setChecked(), not isIsChecked; like the other booleans it
     * travels through the parcel as a single byte.
     */
    private boolean isChecked;
    private String OrderType;
    private boolean MedicineHide;
    private String PatientAge;
    private String PatientMobileNumber;
    private String PatientSex;
    private String PatientTrueName;
    private String HealthyType;
    private InquiryRes Inquiry;
    private List<ImageRemarkReq> HandWrittenPrescriptionImages;
    private String DrugStoreMode;
    private long DrugStoreID;
    private long DrugStoreGridID;
    private String QRCodeImage;
    private ClinicsBindDataInfo BindData;
    private List<String> MedicinePrescriptionImages;
    private String TrialStatus;
    private long TrialUserNumber;
    private String TrialStatusRemark;
    private long SourceID;
    private String SourceType;
    private boolean PrescriptionImageHide;
    private PayDataInfo PayData;
    private List<PrescriptionMedicineInfo> PrescriptionMedicine;
    private String UnitPharmacistTrialStatus;
    private boolean OrderDetailsShow;
    private boolean PrescriptionShow;
    private String MedicineTotalAmount;


    public boolean isPrescriptionShow() {
        return PrescriptionShow;
    }

    public void setPrescriptionShow(boolean prescriptionShow) {
        PrescriptionShow = prescriptionShow;
    }

    public String getMedicineTotalAmount() {
        return MedicineTotalAmount;
    }

    public void setMedicineTotalAmount(String medicineTotalAmount) {
        MedicineTotalAmount = medicineTotalAmount;
    }

    public String getUnitPharmacistTrialStatus() {
        return UnitPharmacistTrialStatus;
    }

    public void setUnitPharmacistTrialStatus(String unitPharmacistTrialStatus) {
        UnitPharmacistTrialStatus = unitPharmacistTrialStatus;
    }

    public boolean isOrderDetailsShow() {
        return OrderDetailsShow;
    }

    public void setOrderDetailsShow(boolean orderDetailsShow) {
        OrderDetailsShow = orderDetailsShow;
    }

    /**
     * The getter hands back the stored list reference itself, so adding to or removing from the
     * returned list changes this object's PrescriptionMedicine directly.
     */
    public List<PrescriptionMedicineInfo> getPrescriptionMedicine() {
        return PrescriptionMedicine;
    }

    public void setPrescriptionMedicine(List<PrescriptionMedicineInfo> prescriptionMedicine) {
        PrescriptionMedicine = prescriptionMedicine;
    }

    public PayDataInfo getPayData() {
        return PayData;
    }

    public void setPayData(PayDataInfo payData) {
        PayData = payData;
    }

    public boolean isPrescriptionImageHide() {
        return PrescriptionImageHide;
    }

    public void setPrescriptionImageHide(boolean prescriptionImageHide) {
        PrescriptionImageHide = prescriptionImageHide;
    }

    public long getSourceID() {
        return SourceID;
    }

    public void setSourceID(long sourceID) {
        SourceID = sourceID;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }

    public String getTrialStatusRemark() {
        return TrialStatusRemark;
    }

    public void setTrialStatusRemark(String trialStatusRemark) {
        TrialStatusRemark = trialStatusRemark;
    }

    public String getTrialStatus() {
        return TrialStatus;
    }

    public void setTrialStatus(String trialStatus) {
        TrialStatus = trialStatus;
    }

    public long getTrialUserNumber() {
        return TrialUserNumber;
    }

    public void setTrialUserNumber(long trialUserNumber) {
        TrialUserNumber = trialUserNumber;
    }

    /**
     * The backing field Medicine is declared further down, next to HerbalMedicine; it is still
     * written sixth and read sixth in the parcel, so removing it means editing both sides
     * together.
     */
    @Deprecated
    public List<MedicineInfo> getMedicine() {
        return Medicine;
    }

    @Deprecated
    public void setMedicine(List<MedicineInfo> medicine) {
        Medicine = medicine;
    }


    public List<String> getMedicinePrescriptionImages() {
        return MedicinePrescriptionImages;
    }

    public void setMedicinePrescriptionImages(List<String> medicinePrescriptionImages) {
        MedicinePrescriptionImages = medicinePrescriptionImages;
    }

    public String getQRCodeImage() {
        return QRCodeImage;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the assignment
     * would only set the parameter and the field would stay unchanged.
     */
    public void setQRCodeImage(String QRCodeImage) {
        this.QRCodeImage = QRCodeImage;
    }

    public ClinicsBindDataInfo getBindData() {
        return BindData;
    }

    public void setBindData(ClinicsBindDataInfo bindData) {
        BindData = bindData;
    }

    public String getDrugStoreMode() {
        return DrugStoreMode;
    }

    public void setDrugStoreMode(String drugStoreMode) {
        DrugStoreMode = drugStoreMode;
    }

    public long getDrugStoreID() {
        return DrugStoreID;
    }

    public void setDrugStoreID(long drugStoreID) {
        DrugStoreID = drugStoreID;
    }

    public long getDrugStoreGridID() {
        return DrugStoreGridID;
    }

    public void setDrugStoreGridID(long drugStoreGridID) {
        DrugStoreGridID = drugStoreGridID;
    }

    public String getPatientAge() {
        return PatientAge;
    }

    public void setPatientAge(String patientAge) {
        PatientAge = patientAge;
    }

    public String getPatientMobileNumber() {
        return PatientMobileNumber;
    }

    public void setPatientMobileNumber(String patientMobileNumber) {
        PatientMobileNumber = patientMobileNumber;
    }

    public String getPatientSex() {
        return PatientSex;
    }

    public void setPatientSex(String patientSex) {
        PatientSex = patientSex;
    }

    public String getPatientTrueName() {
        return PatientTrueName;
    }

    public void setPatientTrueName(String patientTrueName) {
        PatientTrueName = patientTrueName;
    }

    public String getHealthyType() {
        return HealthyType;
    }

    public void setHealthyType(String healthyType) {
        HealthyType = healthyType;
    }

    public InquiryRes getInquiry() {
        return Inquiry;
    }

    public void setInquiry(InquiryRes inquiry) {
        Inquiry = inquiry;
    }


    public List<ImageRemarkReq> getHandWrittenPrescriptionImages() {
        return HandWrittenPrescriptionImages;
    }

    public void setHandWrittenPrescriptionImages(List<ImageRemarkReq> handWrittenPrescriptionImages) {
        HandWrittenPrescriptionImages = handWrittenPrescriptionImages;
    }

    public boolean isMedicineHide() {
        return MedicineHide;
    }

    public void setMedicineHide(boolean medicineHide) {
        MedicineHide = medicineHide;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String orderState) {
        OrderState = orderState;
    }

    public String getUserHead() {
        return UserHead;
    }

    public void setUserHead(String userHead) {
        UserHead = userHead;
    }

    public String getUserNickName() {
        return UserNickName;
    }

    public void setUserNickName(String userNickName) {
        UserNickName = userNickName;
    }

    public DrugStoreInfo getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreInfo drugStore) {
        DrugStore = drugStore;
    }

    public DrugStoreBuyInfo getDrugStoreBuyInfo() {
        return DrugStoreBuyInfo;
    }

    public void setDrugStoreBuyInfo(DrugStoreBuyInfo drugStoreBuyInfo) {
        DrugStoreBuyInfo = drugStoreBuyInfo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public long getOrderID() {
        return OrderID;
    }

    public void setOrderID(long orderID) {
        OrderID = orderID;
    }

    public OrderDoctorInfo getDoctor() {
        return Doctor;
    }

    public void setDoctor(OrderDoctorInfo doctor) {
        Doctor = doctor;
    }

    /**
     * Like the other list getters, this returns the stored reference, so callers share one list
     * with this object.
     */
    public List<ClinicsOrderResult> getResult() {
        return Result;
    }

    public void setResult(List<ClinicsOrderResult> result) {
        Result = result;
    }


    /**
     * Although deprecated, this field still occupies the slot after Result in both writeToParcel
     * and the Parcel constructor.
     */
    @Deprecated
    private List<MedicineInfo> Medicine;

    /**
     * Still serialized between BindData and MedicinePrescriptionImages, so its slot has to stay in
     * place even if the accessors go unused.
     */
    @Deprecated
    private HerbalMedicinePackageInfo HerbalMedicine;

    @Deprecated
    public HerbalMedicinePackageInfo getHerbalMedicine() {
        return HerbalMedicine;
    }

    @Deprecated
    public void setHerbalMedicine(HerbalMedicinePackageInfo herbalMedicine) {
        HerbalMedicine = herbalMedicine;
    }

    /**
     * Creates an empty instance whose fields hold the defaults until the setters fill them; it
     * does not touch the Parcel path.
     */
    public UserHealthy() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data must come first because the constructor calls super(in) before its
        // own reads; if either side moved, every later field would read the wrong bytes.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.UserNumber);
        dest.writeString(this.CreateDate);
        dest.writeLong(this.OrderID);
        // writeParcelable records the object's class together with its data, and null is allowed;
        // the matching readParcelable uses OrderDoctorInfo's class loader to find that class
        // again.
        dest.writeParcelable(this.Doctor, flags);
        // Result and Medicine are written back to back as typed lists, and the constructor
        // rebuilds them with ClinicsOrderResult.CREATOR and then MedicineInfo.CREATOR in that same
        // order.
        dest.writeTypedList(this.Result);
        dest.writeTypedList(this.Medicine);
        dest.writeString(this.OrderState);
        dest.writeString(this.UserHead);
        dest.writeString(this.UserNickName);
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeParcelable(this.DrugStoreBuyInfo, flags);
        // A boolean becomes one byte, 1 for true and 0 for false; the constructor turns it back
        // with != 0.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.OrderType);
        dest.writeByte(this.MedicineHide ? (byte) 1 : (byte) 0);
        dest.writeString(this.PatientAge);
        dest.writeString(this.PatientMobileNumber);
        dest.writeString(this.PatientSex);
        dest.writeString(this.PatientTrueName);
        dest.writeString(this.HealthyType);
        dest.writeParcelable(this.Inquiry, flags);
        // The handwritten images are written as a typed list of ImageRemarkReq objects, whose
        // CREATOR rebuilds each element on the read side.
        dest.writeTypedList(this.HandWrittenPrescriptionImages);
        dest.writeString(this.DrugStoreMode);
        dest.writeLong(this.DrugStoreID);
        dest.writeLong(this.DrugStoreGridID);
        dest.writeString(this.QRCodeImage);
        dest.writeParcelable(this.BindData, flags);
        // The deprecated herbal package is still written here, between BindData and the
        // prescription image strings, and is read back at the same position.
        dest.writeParcelable(this.HerbalMedicine, flags);
        // A plain list of strings needs no element CREATOR; createStringArrayList in the
        // constructor is its matching reader and also returns null when null was written.
        dest.writeStringList(this.MedicinePrescriptionImages);
        dest.writeString(this.TrialStatus);
        dest.writeLong(this.TrialUserNumber);
        dest.writeString(this.TrialStatusRemark);
        dest.writeLong(this.SourceID);
        dest.writeString(this.SourceType);
        // Another boolean-as-byte slot, read back as PrescriptionImageHide with the same != 0
        // test.
        dest.writeByte(this.PrescriptionImageHide ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.PayData, flags);
        dest.writeTypedList(this.PrescriptionMedicine);
        dest.writeString(this.UnitPharmacistTrialStatus);
        dest.writeByte(this.OrderDetailsShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.PrescriptionShow ? (byte) 1 : (byte) 0);
        // This is the last slot; new fields must go after it on both sides so that the two lists
        // still line up.
        dest.writeString(this.MedicineTotalAmount);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. For example, after super(in) the
     * first readLong returns UserNumber, the readString after it returns CreateDate and the next
     * readLong returns OrderID. Reading a String where a long was written would shift every later
     * field.
     */
    protected UserHealthy(Parcel in) {
        super(in);
        this.UserNumber = in.readLong();
        this.CreateDate = in.readString();
        this.OrderID = in.readLong();
        // The class loader lets readParcelable resolve the concrete class name stored by
        // writeParcelable, so one more class is loaded here for each nested Parcelable field.
        this.Doctor = in.readParcelable(OrderDoctorInfo.class.getClassLoader());
        // createTypedArrayList reads the element count and then builds each element through the
        // given CREATOR, so the element type must match the one that was written.
        this.Result = in.createTypedArrayList(ClinicsOrderResult.CREATOR);
        this.Medicine = in.createTypedArrayList(MedicineInfo.CREATOR);
        this.OrderState = in.readString();
        this.UserHead = in.readString();
        this.UserNickName = in.readString();
        this.DrugStore = in.readParcelable(DrugStoreInfo.class.getClassLoader());
        this.DrugStoreBuyInfo = in.readParcelable(DrugStoreBuyInfo.class.getClassLoader());
        // Any nonzero byte reads as true, so a stored 1 gives true and a stored 0 gives false.
        this.isChecked = in.readByte() != 0;
        this.OrderType = in.readString();
        this.MedicineHide = in.readByte() != 0;
        this.PatientAge = in.readString();
        this.PatientMobileNumber = in.readString();
        this.PatientSex = in.readString();
        this.PatientTrueName = in.readString();
        this.HealthyType = in.readString();
        this.Inquiry = in.readParcelable(InquiryRes.class.getClassLoader());
        this.HandWrittenPrescriptionImages = in.createTypedArrayList(ImageRemarkReq.CREATOR);
        this.DrugStoreMode = in.readString();
        this.DrugStoreID = in.readLong();
        this.DrugStoreGridID = in.readLong();
        this.QRCodeImage = in.readString();
        this.BindData = in.readParcelable(ClinicsBindDataInfo.class.getClassLoader());
        // Reads the deprecated herbal package so that the next read, the string list, starts at
        // the right position.
        this.HerbalMedicine = in.readParcelable(HerbalMedicinePackageInfo.class.getClassLoader());
        this.MedicinePrescriptionImages = in.createStringArrayList();
        this.TrialStatus = in.readString();
        this.TrialUserNumber = in.readLong();
        this.TrialStatusRemark = in.readString();
        this.SourceID = in.readLong();
        this.SourceType = in.readString();
        this.PrescriptionImageHide = in.readByte() != 0;
        this.PayData = in.readParcelable(PayDataInfo.class.getClassLoader());
        this.PrescriptionMedicine = in.createTypedArrayList(PrescriptionMedicineInfo.CREATOR);
        this.UnitPharmacistTrialStatus = in.readString();
        this.OrderDetailsShow = in.readByte() != 0;
        this.PrescriptionShow = in.readByte() != 0;
        // This last read matches the last write of MedicineTotalAmount, so the whole record has
        // been consumed once it returns.
        this.MedicineTotalAmount = in.readString();
    }


    /**
     * Returning 0 declares that no special objects, such as file descriptors, are packed into this
     * parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up a static field named CREATOR to rebuild Parcelable objects, so the field
     * name and its public static final modifiers are required.
     */
    public static final Parcelable.Creator<UserHealthy> CREATOR = new Parcelable.Creator<UserHealthy>() {
        @Override
        public UserHealthy createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which keeps all the read logic in one
            // place.
            return new UserHealthy(source);
        }

        @Override
        public UserHealthy[] newArray(int size) {
            // Only allocates the array; every slot is null until the caller fills it.
            return new UserHealthy[size];
        }
    };
}

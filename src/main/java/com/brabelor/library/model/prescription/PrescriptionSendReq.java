/*
 * Holds one prescription submission (patient identity and vital signs, complaint and diagnoses,
 * western and herbal medicines, allergies, the chosen drug store, address and outpatient
 * pre-inquiry details) as a mutable bean that can cross Android component boundaries as a
 * Parcelable. Callers fill it through the setters. writeToParcel flattens every field into a
 * Parcel, and the protected Parcel constructor, reached through CREATOR, rebuilds the object by
 * reading the same values back in the same sequence. That shared sequence, not the field
 * declaration order, is the wire format, so the two methods must always be changed together.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfoReq;
import com.brabelor.library.model.clinics.medicine.OrderMedicineReq;
import com.brabelor.library.model.inquiry_form.DiagnosticInformationInfo;

import java.util.List;

/**
 * All fields are nullable except the primitives ID, MedicalHistory and PreInquirHospitalID, which
 * read as 0, false and 0 when never set.
 */
public class PrescriptionSendReq implements Parcelable {

    /**
     * ID is the first value written to and read from the parcel stream.
     */
    private long ID;
    private String DiagnosticInformation;
    private String MainSuit;
    private String Remark;

    private DrugStoreData DrugStore;

    /**
     * The identity card number and every vital sign below are kept as text, so this class does no
     * numeric parsing or range check; a value such as "36.5" passes through unchanged.
     */
    private String IdentityCard;
    private String Height;
    private String Weight;
    private String Temperature;
    private String Breathing;
    private String Pulse;
    private String SystolicPressure;
    private String DiastolicPressure;

    /**
     * The western medicine lines are flattened with writeTypedList, which needs OrderMedicineReq
     * to be Parcelable with a CREATOR. A null list is written as a null marker and comes back as
     * null rather than as an empty list.
     */
    private List<OrderMedicineReq> Medicines;
    private HerbalMedicinePackageInfoReq HerbalMedicines;
    /**
     * Allergy names are plain strings, parcelled with writeStringList and rebuilt with
     * createStringArrayList, which also keeps a null list null.
     */
    private List<String> MedicineAllergic;

    private String Married;
    private String Areas;

    // 用药人地址
    private String Address;

    private List<String> LicensedScopeIDs;

    /**
     * 是否有病历
     */
    private boolean MedicalHistory;

    /**
     * 时间区间
     */
    private String PreInquirTimeRange;

    /**
     * 门诊号医院ID
     */
    private long PreInquirHospitalID;

    /**
     * 门诊号经营范围
     */
    private List<String> PreLicensedScopeIDs;

    /**
     * 西医诊断
     */
    private List<DiagnosticInformationInfo> WDiagnosticInformation;

    /**
     * 中医诊断
     */
    private List<DiagnosticInformationInfo> CDiagnosticInformation;

    /**
     * This is the last value in the parcel stream. A new field is easiest to add by appending it
     * after this one in both writeToParcel and the Parcel constructor.
     */
    private String PrescriptionValidity;

    public String getMarried() {
        return Married;
    }

    public void setMarried(String married) {
        Married = married;
    }

    public String getAreas() {
        return Areas;
    }

    public void setAreas(String areas) {
        Areas = areas;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that edits it changes this
     * request.
     */
    public List<String> getLicensedScopeIDs() {
        return LicensedScopeIDs;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setLicensedScopeIDs(List<String> licensedScopeIDs) {
        LicensedScopeIDs = licensedScopeIDs;
    }

    public boolean isMedicalHistory() {
        return MedicalHistory;
    }

    public void setMedicalHistory(boolean medicalHistory) {
        MedicalHistory = medicalHistory;
    }

    public String getPreInquirTimeRange() {
        return PreInquirTimeRange;
    }

    public void setPreInquirTimeRange(String preInquirTimeRange) {
        PreInquirTimeRange = preInquirTimeRange;
    }

    public long getPreInquirHospitalID() {
        return PreInquirHospitalID;
    }

    public void setPreInquirHospitalID(long preInquirHospitalID) {
        PreInquirHospitalID = preInquirHospitalID;
    }

    public List<String> getPreLicensedScopeIDs() {
        return PreLicensedScopeIDs;
    }

    public void setPreLicensedScopeIDs(List<String> preLicensedScopeIDs) {
        PreLicensedScopeIDs = preLicensedScopeIDs;
    }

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

    public HerbalMedicinePackageInfoReq getHerbalMedicines() {
        return HerbalMedicines;
    }

    public void setHerbalMedicines(HerbalMedicinePackageInfoReq herbalMedicines) {
        HerbalMedicines = herbalMedicines;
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

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public DrugStoreData getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreData drugStore) {
        DrugStore = drugStore;
    }

    public String getIdentityCard() {
        return IdentityCard;
    }

    public void setIdentityCard(String identityCard) {
        IdentityCard = identityCard;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getTemperature() {
        return Temperature;
    }

    public void setTemperature(String temperature) {
        Temperature = temperature;
    }

    public String getBreathing() {
        return Breathing;
    }

    public void setBreathing(String breathing) {
        Breathing = breathing;
    }

    public String getPulse() {
        return Pulse;
    }

    public void setPulse(String pulse) {
        Pulse = pulse;
    }

    public String getSystolicPressure() {
        return SystolicPressure;
    }

    public void setSystolicPressure(String systolicPressure) {
        SystolicPressure = systolicPressure;
    }

    public String getDiastolicPressure() {
        return DiastolicPressure;
    }

    public void setDiastolicPressure(String diastolicPressure) {
        DiastolicPressure = diastolicPressure;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public List<OrderMedicineReq> getMedicines() {
        return Medicines;
    }

    public void setMedicines(List<OrderMedicineReq> medicines) {
        Medicines = medicines;
    }

    public String getDiagnosticInformation() {
        return DiagnosticInformation;
    }

    public void setDiagnosticInformation(String diagnosticInformation) {
        DiagnosticInformation = diagnosticInformation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ID first, then the two medicine collections, then the remaining fields. This order
     * differs from the declarations and is matched exactly by the Parcel constructor; any shift
     * makes every later read land on the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeTypedList(this.Medicines);
        // writeParcelable records the concrete class name before the object, which is why the
        // reader passes a class loader that can find HerbalMedicinePackageInfoReq. A null value is
        // written as a marker and read back as null.
        dest.writeParcelable(this.HerbalMedicines, flags);
        dest.writeString(this.DiagnosticInformation);
        dest.writeString(this.MainSuit);
        dest.writeStringList(this.MedicineAllergic);
        dest.writeString(this.Remark);
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeString(this.IdentityCard);
        dest.writeString(this.Height);
        dest.writeString(this.Weight);
        dest.writeString(this.Temperature);
        dest.writeString(this.Breathing);
        dest.writeString(this.Pulse);
        dest.writeString(this.SystolicPressure);
        dest.writeString(this.DiastolicPressure);
        dest.writeString(this.Married);
        dest.writeString(this.Areas);
        dest.writeString(this.Address);
        dest.writeStringList(this.LicensedScopeIDs);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader maps any
        // non-zero byte back to true.
        dest.writeByte(this.MedicalHistory ? (byte) 1 : (byte) 0);
        dest.writeString(this.PreInquirTimeRange);
        // Written as a long to match readLong at the same position. Writing it with writeInt would
        // leave the reader four bytes short and desynchronise every later read.
        dest.writeLong(this.PreInquirHospitalID);
        dest.writeStringList(this.PreLicensedScopeIDs);
        dest.writeTypedList(this.WDiagnosticInformation);
        dest.writeTypedList(this.CDiagnosticInformation);
        dest.writeString(this.PrescriptionValidity);
    }

    /**
     * No-argument constructor for callers that build the request field by field through the
     * setters.
     */
    public PrescriptionSendReq() {
    }

    /**
     * Reads fields in exactly the sequence writeToParcel wrote them. For example, swapping Height
     * and Weight here would silently exchange the two values, while swapping a String with a long
     * would corrupt everything after it.
     */
    protected PrescriptionSendReq(Parcel in) {
        this.ID = in.readLong();
        // createTypedArrayList builds a new ArrayList through OrderMedicineReq.CREATOR, or returns
        // null when the writer stored a null list.
        this.Medicines = in.createTypedArrayList(OrderMedicineReq.CREATOR);
        this.HerbalMedicines = in.readParcelable(HerbalMedicinePackageInfoReq.class.getClassLoader());
        this.DiagnosticInformation = in.readString();
        this.MainSuit = in.readString();
        this.MedicineAllergic = in.createStringArrayList();
        this.Remark = in.readString();
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
        this.IdentityCard = in.readString();
        this.Height = in.readString();
        this.Weight = in.readString();
        this.Temperature = in.readString();
        this.Breathing = in.readString();
        this.Pulse = in.readString();
        this.SystolicPressure = in.readString();
        this.DiastolicPressure = in.readString();
        this.Married = in.readString();
        this.Areas = in.readString();
        this.Address = in.readString();
        this.LicensedScopeIDs = in.createStringArrayList();
        this.MedicalHistory = in.readByte() != 0;
        this.PreInquirTimeRange = in.readString();
        this.PreInquirHospitalID = in.readLong();
        this.PreLicensedScopeIDs = in.createStringArrayList();
        this.WDiagnosticInformation = in.createTypedArrayList(DiagnosticInformationInfo.CREATOR);
        this.CDiagnosticInformation = in.createTypedArrayList(DiagnosticInformationInfo.CREATOR);
        this.PrescriptionValidity = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * parcel. createFromParcel delegates to the protected constructor, and newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<PrescriptionSendReq> CREATOR = new Creator<PrescriptionSendReq>() {
        @Override
        public PrescriptionSendReq createFromParcel(Parcel source) {
            return new PrescriptionSendReq(source);
        }

        @Override
        public PrescriptionSendReq[] newArray(int size) {
            return new PrescriptionSendReq[size];
        }
    };
}

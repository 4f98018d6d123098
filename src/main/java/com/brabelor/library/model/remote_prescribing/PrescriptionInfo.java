/*
 * Holds one remote prescription record as a flat set of patient, doctor, vital-sign, diagnosis and
 * medicine fields with getters and setters, and lets it pass between Android components as a
 * Parcelable. writeToParcel writes all fields in a fixed sequence, and the Parcel constructor
 * reads them back in exactly that sequence, so the two lists of calls together form one wire
 * format. CREATOR is what Android uses to rebuild instances from a Parcel. The no-argument
 * constructor leaves every field at its Java default until setters fill it.
 */
package com.brabelor.library.model.remote_prescribing;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.inquiry_form.DiagnosticInformationInfo;

import java.util.List;

/**
 * Fields are declared in several places between the accessors, but that has no effect on the
 * parcel layout, which depends only on the order of calls in writeToParcel and the Parcel
 * constructor.
 */
public class PrescriptionInfo implements Parcelable {
    private long ID;
    /**
     * Parceled as one byte, 1 for true and 0 for false; the reader treats any nonzero byte as
     * true.
     */
    private boolean IsAvailable;
    private String CreateDate;
    private String PrescriptionNumber;
    private String Name;
    /**
     * Age is kept as text, so nothing here parses it or checks its range.
     */
    private String Age;
    private String Sex;
    private String MobileNumber;
    private String LicensedScope;
    private String DoctorName;
    /**
     * Stored as a raw int; this class gives it no meaning and does no range check.
     */
    private int Status;
    /**
     * Parceled with writeStringList, so a null list comes back as null after unparceling and an
     * empty list comes back empty.
     */
    private List<String> PrescriptionImg;
    /**
     * Parceled right after PrescriptionImg as a separate list; nothing in this class keeps its
     * length in step with PrescriptionImg.
     */
    private List<String> PrescriptionImgBase64;
    private String MainSuit;
    private String Remark;

    private String Married;
    /*
     * 单位 CM
     */
    private double Height;
    /*
     * 单位 kg
     */
    private double Weight;
    /*
     * 单位 ℃
     */
    private double Temperature;
    /**
     * These four vitals, like Height, Weight and Temperature above, default to 0.0 and are
     * parceled as doubles in this order, so a 0.0 cannot be told apart from a value that was never
     * set.
     */
    private double Breathing;
    private double Pulse;
    private double SystolicPressure;
    private double DiastolicPressure;
    /**
     * Raw int with no checks, parceled as an int directly after DiastolicPressure.
     */
    private int ClinicType;
    private List<String> MedicineAllergic;
    /**
     * Parceled with writeTypedList, which writes no class name for each element, so the reader
     * must rebuild the list with MedicineInfo.CREATOR; a null list comes back as null.
     */
    private List<MedicineInfo> Medicine;

    private String IdentityCard;
    private String Areas;
    private String Address;

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    /**
     * Declared between accessors but parceled second to last, just before AreasName.
     */
    private String BirthDay;

    public String getAreasName() {
        return AreasName;
    }

    public void setAreasName(String areasName) {
        AreasName = areasName;
    }

    /**
     * Parceled last; a new field must be added at the same position in both writeToParcel and the
     * Parcel constructor, or every value read after it shifts.
     */
    private String AreasName;
    public String getIdentityCard() {
        return IdentityCard;
    }

    public void setIdentityCard(String identityCard) {
        IdentityCard = identityCard;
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
     * Returns the stored list itself, not a copy, so a caller's changes show up in this record and
     * in any later parcel.
     */
    public List<String> getLicensedScopeIDs() {
        return LicensedScopeIDs;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also change this record.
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

    public String getPreInquirHospital() {
        return PreInquirHospital;
    }

    public void setPreInquirHospital(String preInquirHospital) {
        PreInquirHospital = preInquirHospital;
    }

    public long getPreInquirHospitalID() {
        return PreInquirHospitalID;
    }

    public void setPreInquirHospitalID(long preInquirHospitalID) {
        PreInquirHospitalID = preInquirHospitalID;
    }

    public String getPreLicensedScope() {
        return PreLicensedScope;
    }

    public void setPreLicensedScope(String preLicensedScope) {
        PreLicensedScope = preLicensedScope;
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

    private List<String> LicensedScopeIDs;
    /**
     * Parceled as a single byte, the same way as IsAvailable.
     */
    private boolean MedicalHistory;
    private String PreInquirTimeRange;
    private String PreInquirHospital;
    /**
     * Parceled as a long between PreInquirHospital and PreLicensedScope; it is 0 when never set.
     */
    private long PreInquirHospitalID;
    private String PreLicensedScope;
    private List<String> PreLicensedScopeIDs;

    /**
     * Free-text diagnosis kept next to the two DiagnosticInformationInfo lists below; nothing in
     * this class keeps the three in step.
     */
    private String DiagnosticInformation;
    /**
     * Both lists are rebuilt with the same DiagnosticInformationInfo.CREATOR and are written one
     * after the other, so swapping their write calls without swapping the reads would silently
     * exchange their contents instead of failing.
     */
    private List<DiagnosticInformationInfo> WDiagnosticInformation;
    private List<DiagnosticInformationInfo> CDiagnosticInformation;
    /*
     * 处方有效期
     */
    private String PrescriptionValidity;

    public String getMarried() {
        return Married;
    }

    public void setMarried(String married) {
        Married = married;
    }

    /*
     * 中草药
     */
    private HerbalMedicinePackageInfo NewHerbalMedicine;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public boolean isAvailable() {
        return IsAvailable;
    }

    public void setAvailable(boolean available) {
        IsAvailable = available;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getPrescriptionNumber() {
        return PrescriptionNumber;
    }

    public void setPrescriptionNumber(String prescriptionNumber) {
        PrescriptionNumber = prescriptionNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getLicensedScope() {
        return LicensedScope;
    }

    public void setLicensedScope(String licensedScope) {
        LicensedScope = licensedScope;
    }

    public String getDiagnosticInformation() {
        return DiagnosticInformation;
    }

    public void setDiagnosticInformation(String diagnosticInformation) {
        DiagnosticInformation = diagnosticInformation;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public List<String> getPrescriptionImg() {
        return PrescriptionImg;
    }

    public void setPrescriptionImg(List<String> prescriptionImg) {
        PrescriptionImg = prescriptionImg;
    }

    public List<String> getPrescriptionImgBase64() {
        return PrescriptionImgBase64;
    }

    public void setPrescriptionImgBase64(List<String> prescriptionImgBase64) {
        PrescriptionImgBase64 = prescriptionImgBase64;
    }

    public String getMainSuit() {
        return MainSuit;
    }

    public void setMainSuit(String mainSuit) {
        MainSuit = mainSuit;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public double getHeight() {
        return Height;
    }

    public void setHeight(double height) {
        Height = height;
    }

    public double getWeight() {
        return Weight;
    }

    public void setWeight(double weight) {
        Weight = weight;
    }

    public double getTemperature() {
        return Temperature;
    }

    public void setTemperature(double temperature) {
        Temperature = temperature;
    }

    public double getBreathing() {
        return Breathing;
    }

    public void setBreathing(double breathing) {
        Breathing = breathing;
    }

    public double getPulse() {
        return Pulse;
    }

    public void setPulse(double pulse) {
        Pulse = pulse;
    }

    public double getSystolicPressure() {
        return SystolicPressure;
    }

    public void setSystolicPressure(double systolicPressure) {
        SystolicPressure = systolicPressure;
    }

    public double getDiastolicPressure() {
        return DiastolicPressure;
    }

    public void setDiastolicPressure(double diastolicPressure) {
        DiastolicPressure = diastolicPressure;
    }

    public int getClinicType() {
        return ClinicType;
    }

    public void setClinicType(int clinicType) {
        ClinicType = clinicType;
    }

    public List<String> getMedicineAllergic() {
        return MedicineAllergic;
    }

    public void setMedicineAllergic(List<String> MedicineAllergic) {
        this.MedicineAllergic = MedicineAllergic;
    }

    public List<MedicineInfo> getMedicine() {
        return Medicine;
    }

    public void setMedicine(List<MedicineInfo> Medicine) {
        this.Medicine = Medicine;
    }

    /**
     * Returns null until a package is set, and again after unparceling if null was written.
     */
    public HerbalMedicinePackageInfo getNewHerbalMedicine() {
        return NewHerbalMedicine;
    }

    public void setNewHerbalMedicine(HerbalMedicinePackageInfo newHerbalMedicine) {
        NewHerbalMedicine = newHerbalMedicine;
    }

    /**
     * Leaves references null, numbers 0 and booleans false; callers fill the record through the
     * setters.
     */
    public PrescriptionInfo() {
    }

    /**
     * Reports no special contents, such as file descriptors, in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel carries no field names, so every write here has to match the constructor's read at
     * the same position. For example, dropping the Married write would make the constructor read
     * Height's bytes as Married and misalign every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        // Writes 1 or 0, which the constructor reads back with a nonzero test.
        dest.writeByte(this.IsAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.CreateDate);
        dest.writeString(this.PrescriptionNumber);
        dest.writeString(this.Name);
        dest.writeString(this.Age);
        dest.writeString(this.Sex);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.LicensedScope);
        dest.writeString(this.DoctorName);
        dest.writeInt(this.Status);
        dest.writeStringList(this.PrescriptionImg);
        dest.writeStringList(this.PrescriptionImgBase64);
        dest.writeString(this.MainSuit);
        dest.writeString(this.Remark);
        dest.writeString(this.Married);
        dest.writeDouble(this.Height);
        dest.writeDouble(this.Weight);
        dest.writeDouble(this.Temperature);
        dest.writeDouble(this.Breathing);
        dest.writeDouble(this.Pulse);
        dest.writeDouble(this.SystolicPressure);
        dest.writeDouble(this.DiastolicPressure);
        dest.writeInt(this.ClinicType);
        dest.writeStringList(this.MedicineAllergic);
        // A typed list stores element contents without class names, so the constructor has to pass
        // MedicineInfo.CREATOR.
        dest.writeTypedList(this.Medicine);
        // writeParcelable stores the concrete class name ahead of the contents, which is why the
        // constructor uses a class loader rather than a creator here; flags are passed through
        // unchanged.
        dest.writeParcelable(this.NewHerbalMedicine, flags);
        dest.writeString(this.IdentityCard);
        dest.writeString(this.Areas);
        dest.writeString(this.Address);
        dest.writeStringList(this.LicensedScopeIDs);
        dest.writeByte(this.MedicalHistory ? (byte) 1 : (byte) 0);
        dest.writeString(this.PreInquirTimeRange);
        dest.writeString(this.PreInquirHospital);
        dest.writeLong(this.PreInquirHospitalID);
        dest.writeString(this.PreLicensedScope);
        dest.writeStringList(this.PreLicensedScopeIDs);
        dest.writeString(this.DiagnosticInformation);
        dest.writeTypedList(this.WDiagnosticInformation);
        dest.writeTypedList(this.CDiagnosticInformation);
        dest.writeString(this.PrescriptionValidity);
        dest.writeString(this.BirthDay);
        dest.writeString(this.AreasName);
    }

    /**
     * Mirror of writeToParcel, called through CREATOR. Because it is protected, code outside the
     * package and subclasses gets instances from CREATOR or from the no-argument constructor.
     */
    protected PrescriptionInfo(Parcel in) {
        this.ID = in.readLong();
        this.IsAvailable = in.readByte() != 0;
        this.CreateDate = in.readString();
        this.PrescriptionNumber = in.readString();
        this.Name = in.readString();
        this.Age = in.readString();
        this.Sex = in.readString();
        this.MobileNumber = in.readString();
        this.LicensedScope = in.readString();
        this.DoctorName = in.readString();
        this.Status = in.readInt();
        // Returns null when a null list was written, so list getters can return null after
        // unparceling.
        this.PrescriptionImg = in.createStringArrayList();
        this.PrescriptionImgBase64 = in.createStringArrayList();
        this.MainSuit = in.readString();
        this.Remark = in.readString();
        this.Married = in.readString();
        this.Height = in.readDouble();
        this.Weight = in.readDouble();
        this.Temperature = in.readDouble();
        this.Breathing = in.readDouble();
        this.Pulse = in.readDouble();
        this.SystolicPressure = in.readDouble();
        this.DiastolicPressure = in.readDouble();
        this.ClinicType = in.readInt();
        this.MedicineAllergic = in.createStringArrayList();
        this.Medicine = in.createTypedArrayList(MedicineInfo.CREATOR);
        // HerbalMedicinePackageInfo's class loader resolves the class name stored by
        // writeParcelable; the result is null if null was written.
        this.NewHerbalMedicine = in.readParcelable(HerbalMedicinePackageInfo.class.getClassLoader());
        this.IdentityCard = in.readString();
        this.Areas = in.readString();
        this.Address = in.readString();
        this.LicensedScopeIDs = in.createStringArrayList();
        this.MedicalHistory = in.readByte() != 0;
        this.PreInquirTimeRange = in.readString();
        this.PreInquirHospital = in.readString();
        this.PreInquirHospitalID = in.readLong();
        this.PreLicensedScope = in.readString();
        this.PreLicensedScopeIDs = in.createStringArrayList();
        this.DiagnosticInformation = in.readString();
        this.WDiagnosticInformation = in.createTypedArrayList(DiagnosticInformationInfo.CREATOR);
        this.CDiagnosticInformation = in.createTypedArrayList(DiagnosticInformationInfo.CREATOR);
        this.PrescriptionValidity = in.readString();
        this.BirthDay = in.readString();
        this.AreasName = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild instances; newArray only allocates
     * an array of the requested size, filled with nulls.
     */
    public static final Creator<PrescriptionInfo> CREATOR = new Creator<PrescriptionInfo>() {
        @Override
        public PrescriptionInfo createFromParcel(Parcel source) {
            return new PrescriptionInfo(source);
        }

        @Override
        public PrescriptionInfo[] newArray(int size) {
            return new PrescriptionInfo[size];
        }
    };
}

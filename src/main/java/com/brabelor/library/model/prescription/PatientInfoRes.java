/*
 * Holds a patient record and parcels it for Android, on top of CommonObject: identity and contact
 * strings, three string lists, a weight, two booleans, Pre-prefixed visit details and diagnosis
 * text. writeToParcel first lets CommonObject write its own part, then appends ID and every field
 * declared here. The protected constructor calls super(in) and then reads the same values in the
 * same order. For that to work, the superclass's write and read must also consume exactly the same
 * data. Booleans travel as single bytes and the lists as Parcel string lists.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.CommonObject;

import java.util.List;

public class PatientInfoRes extends CommonObject {


    /**
     * The accessors for this flag are isAvailable and setAvailable, without the Is prefix.
     */
    private boolean IsAvailable;
    private String CreateDate;
    private long DrugStoreID;
    private long DrugStoreGridID;
    private long StaffUserNumber;
    private String Name;
    private String MobileNumber;
    private String IdentityCard;
    private String BirthDay;
    private String Sex;
    /**
     * The list setters store the caller's list as it is. Later changes the caller makes to that
     * list show up here and in the next parcel.
     */
    private List<String> MedicineAllergic;
    private String Married;
    private String Areas;
    private String AreasName;
    private String Address;
    private String LastVisitTime;
    /**
     * Age is kept as a string exactly as given. Nothing here works it out from BirthDay.
     */
    private String Age;

    private String MainSuit;
    /**
     * IDCard and IdentityCard are separate fields, each written and read at its own position.
     */
    private String IDCard;
    private double Weight;
    private String LicensedScope;
    private List<String> LicensedScopeIDs;
    private boolean MedicalHistory;
    private String PreInquirTimeRange;
    private String PreInquirHospital;
    private long PreInquirHospitalID;
    private String PreLicensedScope;
    private List<String> PreLicensedScopeIDs;
    private String DiagnosticInformation;

    public String getMainSuit() {
        return MainSuit;
    }

    public void setMainSuit(String mainSuit) {
        MainSuit = mainSuit;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public double getWeight() {
        return Weight;
    }

    public void setWeight(double weight) {
        Weight = weight;
    }

    public String getLicensedScope() {
        return LicensedScope;
    }

    public void setLicensedScope(String licensedScope) {
        LicensedScope = licensedScope;
    }

    /**
     * Returns the held list itself. After a parcel round trip it is the ArrayList built by
     * createStringArrayList.
     */
    public List<String> getLicensedScopeIDs() {
        return LicensedScopeIDs;
    }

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

    public String getDiagnosticInformation() {
        return DiagnosticInformation;
    }

    public void setDiagnosticInformation(String diagnosticInformation) {
        DiagnosticInformation = diagnosticInformation;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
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

    public long getStaffUserNumber() {
        return StaffUserNumber;
    }

    public void setStaffUserNumber(long staffUserNumber) {
        StaffUserNumber = staffUserNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getIdentityCard() {
        return IdentityCard;
    }

    public void setIdentityCard(String identityCard) {
        IdentityCard = identityCard;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public List<String> getMedicineAllergic() {
        return MedicineAllergic;
    }

    public void setMedicineAllergic(List<String> medicineAllergic) {
        MedicineAllergic = medicineAllergic;
    }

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

    public String getAreasName() {
        return AreasName;
    }

    public void setAreasName(String areasName) {
        AreasName = areasName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getLastVisitTime() {
        return LastVisitTime;
    }

    public void setLastVisitTime(String lastVisitTime) {
        LastVisitTime = lastVisitTime;
    }

    /**
     * Leaves the lists null and the numbers at zero. writeStringList writes a null list as a count
     * of -1, and createStringArrayList turns that back into null.
     */
    public PatientInfoRes() {
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors or other special content travel in this parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass's data fills the start of the parcel, which is why super(in) reads first
        // in the Parcel constructor.
        super.writeToParcel(dest, flags);
        // ID is not declared in this class, so it comes from CommonObject's hierarchy. It is
        // written right after the superclass part and read back at that same position.
        dest.writeLong(this.ID);
        // true is written as 1 and false as 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.IsAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.CreateDate);
        dest.writeLong(this.DrugStoreID);
        dest.writeLong(this.DrugStoreGridID);
        dest.writeLong(this.StaffUserNumber);
        dest.writeString(this.Name);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.IdentityCard);
        dest.writeString(this.BirthDay);
        dest.writeString(this.Sex);
        // writeStringList writes a count followed by each string, so a list of two allergies takes
        // three entries in the parcel.
        dest.writeStringList(this.MedicineAllergic);
        dest.writeString(this.Married);
        dest.writeString(this.Areas);
        dest.writeString(this.AreasName);
        dest.writeString(this.Address);
        dest.writeString(this.LastVisitTime);
        dest.writeString(this.Age);
        dest.writeString(this.MainSuit);
        dest.writeString(this.IDCard);
        // This double sits between strings. Moving it on only one side would make the reader treat
        // string data as a number.
        dest.writeDouble(this.Weight);
        dest.writeString(this.LicensedScope);
        dest.writeStringList(this.LicensedScopeIDs);
        // Uses the same one-byte encoding as IsAvailable.
        dest.writeByte(this.MedicalHistory ? (byte) 1 : (byte) 0);
        dest.writeString(this.PreInquirTimeRange);
        dest.writeString(this.PreInquirHospital);
        dest.writeLong(this.PreInquirHospitalID);
        dest.writeString(this.PreLicensedScope);
        dest.writeStringList(this.PreLicensedScopeIDs);
        dest.writeString(this.DiagnosticInformation);
    }

    /**
     * Rebuilds the record by reading in the exact order writeToParcel wrote it. Each read takes
     * the next value, so one extra or missing step would shift every value after it.
     */
    protected PatientInfoRes(Parcel in) {
        // Java makes the super call come first. It also has to consume exactly the bytes that
        // super.writeToParcel produced.
        super(in);
        this.ID = in.readLong();
        // Any nonzero byte becomes true, matching the 1 written for true.
        this.IsAvailable = in.readByte() != 0;
        this.CreateDate = in.readString();
        this.DrugStoreID = in.readLong();
        this.DrugStoreGridID = in.readLong();
        this.StaffUserNumber = in.readLong();
        this.Name = in.readString();
        this.MobileNumber = in.readString();
        this.IdentityCard = in.readString();
        this.BirthDay = in.readString();
        this.Sex = in.readString();
        // Returns a new ArrayList of the stored strings, or null when the count was -1.
        this.MedicineAllergic = in.createStringArrayList();
        this.Married = in.readString();
        this.Areas = in.readString();
        this.AreasName = in.readString();
        this.Address = in.readString();
        this.LastVisitTime = in.readString();
        this.Age = in.readString();
        this.MainSuit = in.readString();
        this.IDCard = in.readString();
        // Reads the weight at the same spot where writeToParcel placed it.
        this.Weight = in.readDouble();
        this.LicensedScope = in.readString();
        this.LicensedScopeIDs = in.createStringArrayList();
        // Decodes MedicalHistory the same way as IsAvailable.
        this.MedicalHistory = in.readByte() != 0;
        this.PreInquirTimeRange = in.readString();
        this.PreInquirHospital = in.readString();
        this.PreInquirHospitalID = in.readLong();
        this.PreLicensedScope = in.readString();
        this.PreLicensedScopeIDs = in.createStringArrayList();
        this.DiagnosticInformation = in.readString();
    }

    /**
     * Declaring CREATOR here means a parcel that names PatientInfoRes is rebuilt through this
     * class's constructor, not as a superclass instance.
     */
    public static final Parcelable.Creator<PatientInfoRes> CREATOR = new Parcelable.Creator<PatientInfoRes>() {
        @Override
        public PatientInfoRes createFromParcel(Parcel source) {
            return new PatientInfoRes(source);
        }

        @Override
        public PatientInfoRes[] newArray(int size) {
            return new PatientInfoRes[size];
        }
    };
}

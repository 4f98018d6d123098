/*
 * Holds a doctor's certification and profile data as plain fields with getters and setters, and
 * lets it travel between Android components as a Parcelable. writeToParcel writes every field in
 * one fixed order, and the protected Parcel constructor reads them back in exactly that order.
 * CREATOR is the entry point Android uses to rebuild instances. HospitalID and Message are
 * declared first but written and read last, so the wire order comes from those two methods, not
 * from the order of the fields. No method does more than store or copy values.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DoctorCertificationInfo implements Parcelable {
    /**
     * Message is the last value in the parcel, after HospitalID; a value added after it must be
     * appended at the same end of both writeToParcel and the Parcel constructor.
     */
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * HospitalID is a primitive long, so an instance made with the no-argument constructor holds 0
     * until setHospitalID is called; it is parceled with writeLong, not as a string.
     */
    private long HospitalID;

    public long getHospitalID() {
        return HospitalID;
    }

    public void setHospitalID(long hospitalID) {
        HospitalID = hospitalID;
    }

    private String TrueName;
    /**
     * Three fields are String lists: LicensedScopeIDs, Credentials and SpecialtyDiseases. Their
     * getters hand out the stored reference itself, so a caller that edits the returned list edits
     * this object.
     */
    private List<String> LicensedScopeIDs;
    private String LicensedScope;
    private String ProfessionalTitles;
    private String LicensedPlace;
    private List<String> Credentials;
    private String State;
    private String Areas;
    private String AreasName;
    private String Specialty;
    private String WorkHistory;
    private String NickName;
    private String Sex;
    private String QRCode;
    private String HeadPortrait;
    private String MobileNumber;
    private String School;
    private String GraduationYear;
    private String Major;
    private String Degrees;
    /**
     * HonorCertificateCount is an int and CertificationPassed a boolean, so they read as 0 and
     * false, not null, when they were never set.
     */
    private int HonorCertificateCount;
    private String IMAccess;
    private String AuthUrl;
    private boolean CertificationPassed;
    private List<String> SpecialtyDiseases;
    private String LicensedScopeID;

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public List<String> getLicensedScopeIDs() {
        return LicensedScopeIDs;
    }

    public void setLicensedScopeIDs(List<String> LicensedScopeIDs) {
        this.LicensedScopeIDs = LicensedScopeIDs;
    }

    public String getLicensedScope() {
        return LicensedScope;
    }

    public void setLicensedScope(String LicensedScope) {
        this.LicensedScope = LicensedScope;
    }

    public String getProfessionalTitles() {
        return ProfessionalTitles;
    }

    public void setProfessionalTitles(String ProfessionalTitles) {
        this.ProfessionalTitles = ProfessionalTitles;
    }

    public String getLicensedPlace() {
        return LicensedPlace;
    }

    public void setLicensedPlace(String LicensedPlace) {
        this.LicensedPlace = LicensedPlace;
    }

    public List<String> getCredentials() {
        return Credentials;
    }

    public void setCredentials(List<String> Credentials) {
        this.Credentials = Credentials;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getAreas() {
        return Areas;
    }

    public void setAreas(String Areas) {
        this.Areas = Areas;
    }

    public String getAreasName() {
        return AreasName;
    }

    public void setAreasName(String AreasName) {
        this.AreasName = AreasName;
    }

    public String getSpecialty() {
        return Specialty;
    }

    public void setSpecialty(String Specialty) {
        this.Specialty = Specialty;
    }

    public String getWorkHistory() {
        return WorkHistory;
    }

    public void setWorkHistory(String WorkHistory) {
        this.WorkHistory = WorkHistory;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public void setHeadPortrait(String HeadPortrait) {
        this.HeadPortrait = HeadPortrait;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String MobileNumber) {
        this.MobileNumber = MobileNumber;
    }

    public String getSchool() {
        return School;
    }

    public void setSchool(String School) {
        this.School = School;
    }

    public String getGraduationYear() {
        return GraduationYear;
    }

    public void setGraduationYear(String GraduationYear) {
        this.GraduationYear = GraduationYear;
    }

    public String getMajor() {
        return Major;
    }

    public void setMajor(String Major) {
        this.Major = Major;
    }

    public String getDegrees() {
        return Degrees;
    }

    public void setDegrees(String Degrees) {
        this.Degrees = Degrees;
    }

    public int getHonorCertificateCount() {
        return HonorCertificateCount;
    }

    public void setHonorCertificateCount(int HonorCertificateCount) {
        this.HonorCertificateCount = HonorCertificateCount;
    }

    public String getIMAccess() {
        return IMAccess;
    }

    public void setIMAccess(String IMAccess) {
        this.IMAccess = IMAccess;
    }

    public String getAuthUrl() {
        return AuthUrl;
    }

    public void setAuthUrl(String AuthUrl) {
        this.AuthUrl = AuthUrl;
    }

    public boolean isCertificationPassed() {
        return CertificationPassed;
    }

    public void setCertificationPassed(boolean CertificationPassed) {
        this.CertificationPassed = CertificationPassed;
    }

    public List<String> getSpecialtyDiseases() {
        return SpecialtyDiseases;
    }

    public void setSpecialtyDiseases(List<String> SpecialtyDiseases) {
        this.SpecialtyDiseases = SpecialtyDiseases;
    }

    public String getLicensedScopeID() {
        return LicensedScopeID;
    }

    public void setLicensedScopeID(String LicensedScopeID) {
        this.LicensedScopeID = LicensedScopeID;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TrueName);
        // writeStringList accepts null and records it, so createStringArrayList on the reading
        // side gives null back; an empty list comes back as an empty list.
        dest.writeStringList(this.LicensedScopeIDs);
        dest.writeString(this.LicensedScope);
        dest.writeString(this.ProfessionalTitles);
        dest.writeString(this.LicensedPlace);
        dest.writeStringList(this.Credentials);
        dest.writeString(this.State);
        dest.writeString(this.Areas);
        dest.writeString(this.AreasName);
        dest.writeString(this.Specialty);
        dest.writeString(this.WorkHistory);
        dest.writeString(this.NickName);
        dest.writeString(this.Sex);
        dest.writeString(this.QRCode);
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.School);
        dest.writeString(this.GraduationYear);
        dest.writeString(this.Major);
        dest.writeString(this.Degrees);
        dest.writeInt(this.HonorCertificateCount);
        dest.writeString(this.IMAccess);
        dest.writeString(this.AuthUrl);
        // The boolean travels as a single byte, 1 for true and 0 for false; the constructor maps
        // any nonzero byte back to true.
        dest.writeByte(this.CertificationPassed ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.SpecialtyDiseases);
        dest.writeString(this.LicensedScopeID);
        // HospitalID and Message close the sequence, and the constructor reads them in the same
        // last two positions.
        dest.writeLong(this.HospitalID);
        dest.writeString(this.Message);
    }

    /**
     * On a fresh instance every getter for a String or a list returns null, HospitalID and
     * HonorCertificateCount return 0, and isCertificationPassed returns false.
     */
    public DoctorCertificationInfo() {
    }

    /**
     * Rebuilds an instance by reading values in the exact order writeToParcel wrote them. It is
     * protected, so outside code creates instances from a Parcel through CREATOR.
     */
    protected DoctorCertificationInfo(Parcel in) {
        this.TrueName = in.readString();
        this.LicensedScopeIDs = in.createStringArrayList();
        this.LicensedScope = in.readString();
        this.ProfessionalTitles = in.readString();
        this.LicensedPlace = in.readString();
        this.Credentials = in.createStringArrayList();
        this.State = in.readString();
        this.Areas = in.readString();
        this.AreasName = in.readString();
        this.Specialty = in.readString();
        this.WorkHistory = in.readString();
        this.NickName = in.readString();
        this.Sex = in.readString();
        this.QRCode = in.readString();
        this.HeadPortrait = in.readString();
        this.MobileNumber = in.readString();
        this.School = in.readString();
        this.GraduationYear = in.readString();
        this.Major = in.readString();
        this.Degrees = in.readString();
        this.HonorCertificateCount = in.readInt();
        this.IMAccess = in.readString();
        this.AuthUrl = in.readString();
        this.CertificationPassed = in.readByte() != 0;
        this.SpecialtyDiseases = in.createStringArrayList();
        this.LicensedScopeID = in.readString();
        this.HospitalID = in.readLong();
        this.Message=in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the class.
     * createFromParcel delegates to the Parcel constructor, and newArray builds the typed array
     * used when a whole array of these objects is unparceled.
     */
    public static final Creator<DoctorCertificationInfo> CREATOR = new Creator<DoctorCertificationInfo>() {
        @Override
        public DoctorCertificationInfo createFromParcel(Parcel source) {
            return new DoctorCertificationInfo(source);
        }

        @Override
        public DoctorCertificationInfo[] newArray(int size) {
            return new DoctorCertificationInfo[size];
        }
    };
}

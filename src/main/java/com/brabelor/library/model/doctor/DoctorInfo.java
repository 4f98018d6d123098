/*
 * Holds a doctor's profile, licence and certification state on top of CommonObject's data, and
 * carries it across Android components as a Parcelable. writeToParcel first lets CommonObject
 * write its part, then appends this class's fields in a fixed order. The protected Parcel
 * constructor reads the parent's part and then the same fields in the same order. Two helpers turn
 * stored state strings into decisions: isMustUpdate checks this instance's State against
 * VerifyState values, while the static isRecordConfigPass ignores any instance and inspects the
 * DoctorInfo held by DataHelper.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ag.common.other.StringUtils;
import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.model.enums.VerifyState;
import com.brabelor.library.utils.helper.DataHelper;

import java.util.ArrayList;
import java.util.List;

public class DoctorInfo extends CommonObject {

    /**
     * UserNumber is the first value after the CommonObject data, written with writeLong and read
     * back in that same position.
     */
    private long UserNumber;


    /**
     * HospitalID is the last value in the parcel, written after MultiPointPracticeRecordState.
     */
    private long HospitalID;

    public long getHospitalID() {
        return HospitalID;
    }

    public void setHospitalID(long hospitalID) {
        HospitalID = hospitalID;
    }

    /**
     * 判断当前医生的多点执业是否已备案
     */
    public static boolean isRecordConfigPass(){
        // Reads the shared DoctorInfo held by DataHelper, not this object, so the result depends
        // on what that helper currently holds; with nothing stored it answers false.
        DoctorInfo doctorInfo= DataHelper.getInstance().getDoctorInfo();
        if(doctorInfo==null){
            return false;
        }
        String str=doctorInfo.getMultiPointPracticeRecordState();
        // A null or empty state counts as not filed, which also keeps the equals call below from
        // running on null.
        if(TextUtils.isEmpty(str)){
            return false;
        }
        // Only an exact match with this literal returns true; any other text, even one differing
        // only by spaces, returns false. For example, a null state returns false at the isEmpty
        // check, and a state equal to the literal returns true here.
        if(str.equals("已备案")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Stored as free text; isRecordConfigPass compares it with a fixed literal, and it is parceled
     * just before HospitalID.
     */
    private String MultiPointPracticeRecordState;

    public String getMultiPointPracticeRecordState() {
        return MultiPointPracticeRecordState;
    }

    public void setMultiPointPracticeRecordState(String multiPointPracticeRecordState) {
        MultiPointPracticeRecordState = multiPointPracticeRecordState;
    }

    private String LicensedScopeID;

    public String getLicensedScopeID() {
        return LicensedScopeID;
    }

    public void setLicensedScopeID(String licensedScopeID) {
        LicensedScopeID = licensedScopeID;
    }

    /**
     * LicensedScopeIDs and SpecialtyDiseases are parceled with writeList and readList, not with
     * the String-list calls used for Credentials, which changes how a null list survives a round
     * trip.
     */
    private List<String> LicensedScopeIDs;

    public List<String> getLicensedScopeIDs() {
        return LicensedScopeIDs;
    }

    private List<String> SpecialtyDiseases;

    public List<String> getSpecialtyDiseases() {
        return SpecialtyDiseases;
    }

    public void setSpecialtyDiseases(List<String> specialtyDiseases) {
        SpecialtyDiseases = specialtyDiseases;
    }

    public void setLicensedScopeIDs(List<String> licensedScopeIDs) {
        LicensedScopeIDs = licensedScopeIDs;
    }

    private boolean CertificationPassed;

    public boolean isCertificationPassed() {
        return CertificationPassed;
    }

    public void setCertificationPassed(boolean certificationPassed) {
        CertificationPassed = certificationPassed;
    }

    private String AuthUrl;

    public String getAuthUrl() {
        return AuthUrl;
    }

    public void setAuthUrl(String authUrl) {
        AuthUrl = authUrl;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    /**
     * UpdateCredentials is only stored and parceled (as a byte) here; nothing in this class reads
     * it.
     */
    private boolean UpdateCredentials;

    public boolean isUpdateCredentials() {
        return UpdateCredentials;
    }

    public void setUpdateCredentials(boolean updateCredentials) {
        UpdateCredentials = updateCredentials;
    }

    private List<String> Credentials;

    public List<String> getCredentials() {
        return Credentials;
    }

    public void setCredentials(List<String> credentials) {
        Credentials = credentials;
    }

    private String MobileNumber;

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    private String Specialty;

    public String getSpecialty() {
        return Specialty;
    }

    public void setSpecialty(String specialty) {
        Specialty = specialty;
    }

    private String WorkHistory;

    public String getWorkHistory() {
        return WorkHistory;
    }

    public void setWorkHistory(String workHistory) {
        WorkHistory = workHistory;
    }

    private String NickName;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    private String Sex;

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    private String HeadPortrait;

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        HeadPortrait = headPortrait;
    }

    private String TrueName;

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    private String Areas;

    public String getAreas() {
        return Areas;
    }

    public void setAreas(String areas) {
        Areas = areas;
    }

    private String LicensedPlace;

    public String getLicensedPlace() {
        return LicensedPlace;
    }

    public void setLicensedPlace(String licensedPlace) {
        LicensedPlace = licensedPlace;
    }

    private String LicensedType;

    public String getLicensedType() {
        return LicensedType;
    }

    public void setLicensedType(String licensedType) {
        LicensedType = licensedType;
    }

    private String LicensedScope;

    public String getLicensedScope() {
        return LicensedScope;
    }

    public void setLicensedScope(String licensedScope) {
        LicensedScope = licensedScope;
    }

    private String ProfessionalTitles;

    public String getProfessionalTitles() {
        return ProfessionalTitles;
    }

    public void setProfessionalTitles(String professionalTitles) {
        ProfessionalTitles = professionalTitles;
    }

    private String AreasName;

    public String getAreasName() {
        return AreasName;
    }

    public void setAreasName(String areasName) {
        AreasName = areasName;
    }

    private String QRCode;

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String qRCode) {
        QRCode = qRCode;
    }

    private String School;

    public String getSchool() {
        return School;
    }

    public void setSchool(String school) {
        School = school;
    }

    private String Major;

    public String getMajor() {
        return Major;
    }

    public void setMajor(String major) {
        Major = major;
    }

    private String Degrees;

    public String getDegrees() {
        return Degrees;
    }

    public void setDegrees(String degrees) {
        Degrees = degrees;
    }

    private String GraduationYear;

    public String getGraduationYear() {
        return GraduationYear;
    }

    public void setGraduationYear(String graduationYear) {
        GraduationYear = graduationYear;
    }

    private String IMAccess;

    public String getIMAccess() {
        return IMAccess;
    }

    public void setIMAccess(String iMAccess) {
        IMAccess = iMAccess;
    }

    private int HonorCertificateCount;

    public int getHonorCertificateCount() {
        return HonorCertificateCount;
    }

    public void setHonorCertificateCount(int honorCertificateCount) {
        HonorCertificateCount = honorCertificateCount;
    }


    /**
     * State is read two ways: getState passes it through StringUtils.SafeString, while
     * isMustUpdate inspects the raw field, null included.
     */
    private String State;

    public String getState() {
        return StringUtils.SafeString(State);
    }

    public void setState(String state) {
        State = state;
    }


    /**
     * 判断是否需强制运行完善资料
     */
    public boolean isMustUpdate() {
        // A missing or empty State forces the update, so a freshly built DoctorInfo, whose State
        // is null, returns true.
        if (TextUtils.isEmpty(State)) {
            return true;
        }

        // Either of these two VerifyState values also forces the update. For example, State equal
        // to VerifyState.Verify_NoPass.getVerifyValue() returns true; any value matching neither
        // falls through to false.
        if (State.equals(VerifyState.NoPerfect.getVerifyValue())) {
            return true;
        }

        if (State.equals(VerifyState.Verify_NoPass.getVerifyValue())) {
            return true;
        }

        return false;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data must come first because the Parcel constructor calls super(in) before
        // reading anything else; writing it elsewhere would misalign every read that follows.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.UserNumber);
        dest.writeString(this.TrueName);
        dest.writeString(this.Areas);
        dest.writeString(this.AreasName);
        dest.writeString(this.LicensedPlace);
        dest.writeString(this.LicensedType);
        dest.writeString(this.LicensedScope);
        dest.writeString(this.ProfessionalTitles);
        dest.writeString(this.Specialty);
        dest.writeString(this.WorkHistory);
        dest.writeString(this.NickName);
        dest.writeString(this.Sex);
        dest.writeString(this.QRCode);
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.School);
        dest.writeString(this.Major);
        dest.writeString(this.Degrees);
        dest.writeString(this.GraduationYear);
        dest.writeString(this.IMAccess);
        // The int and the two booleans, each written as a 1 or 0 byte, sit among the strings.
        // Their reads must stay at the same positions, or every later value shifts.
        dest.writeInt(this.HonorCertificateCount);
        dest.writeString(this.State);
        dest.writeByte(this.UpdateCredentials ? (byte) 1 : (byte) 0);
        // Credentials uses writeStringList, so a null list comes back null from
        // createStringArrayList, unlike the two lists written next.
        dest.writeStringList(this.Credentials);
        dest.writeString(this.AuthUrl);
        dest.writeByte(this.CertificationPassed ? (byte) 1 : (byte) 0);
        // Paired with readList in the constructor, which reads into a list created there.
        dest.writeList(this.LicensedScopeIDs);
        dest.writeList(this.SpecialtyDiseases);
        dest.writeString(this.LicensedScopeID);
        dest.writeString(this.MultiPointPracticeRecordState);
        dest.writeLong(HospitalID);
    }

    /**
     * A fresh instance has all references null and numbers at 0, so isMustUpdate returns true and
     * the list getters return null until the setters run.
     */
    public DoctorInfo() {
    }

    /**
     * super(in) consumes CommonObject's part of the parcel first; each field here is then read in
     * the order writeToParcel wrote it.
     */
    protected DoctorInfo(Parcel in) {
        super(in);
        this.UserNumber = in.readLong();
        this.TrueName = in.readString();
        this.Areas = in.readString();
        this.AreasName = in.readString();
        this.LicensedPlace = in.readString();
        this.LicensedType = in.readString();
        this.LicensedScope = in.readString();
        this.ProfessionalTitles = in.readString();
        this.Specialty = in.readString();
        this.WorkHistory = in.readString();
        this.NickName = in.readString();
        this.Sex = in.readString();
        this.QRCode = in.readString();
        this.HeadPortrait = in.readString();
        this.MobileNumber = in.readString();
        this.School = in.readString();
        this.Major = in.readString();
        this.Degrees = in.readString();
        this.GraduationYear = in.readString();
        this.IMAccess = in.readString();
        this.HonorCertificateCount = in.readInt();
        this.State = in.readString();
        this.UpdateCredentials = in.readByte() != 0;
        this.Credentials = in.createStringArrayList();
        this.AuthUrl = in.readString();
        this.CertificationPassed = in.readByte() != 0;
        // The list is created empty and then filled by readList, so a list that was null when
        // written ends up empty rather than null. String.class.getClassLoader() is the loader
        // passed for reading the elements.
        this.LicensedScopeIDs=new ArrayList<>();
        in.readList(this.LicensedScopeIDs,String.class.getClassLoader());
        this.SpecialtyDiseases=new ArrayList<>();
        in.readList(this.SpecialtyDiseases,String.class.getClassLoader());
        this.LicensedScopeID=in.readString();
        this.MultiPointPracticeRecordState=in.readString();
        this.HospitalID=in.readLong();
    }

    /**
     * Android finds this field by the name CREATOR. createFromParcel calls the protected Parcel
     * constructor, which reads CommonObject's data through super(in), and newArray makes typed
     * arrays for batches.
     */
    public static final Parcelable.Creator<DoctorInfo> CREATOR = new Parcelable.Creator<DoctorInfo>() {
        @Override
        public DoctorInfo createFromParcel(Parcel source) {
            return new DoctorInfo(source);
        }

        @Override
        public DoctorInfo[] newArray(int size) {
            return new DoctorInfo[size];
        }
    };
}

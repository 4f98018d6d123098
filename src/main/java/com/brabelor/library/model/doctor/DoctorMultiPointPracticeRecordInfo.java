/*
 * Holds a doctor's multi-point practice record: references to identity and certificate images,
 * personal details, education, category and title as ID-and-name pairs, licence numbers and dates,
 * message, URL and auth-state strings, and a nested organisation unit and binding account. The
 * getters and setters store and return values as given, with no checks, so null strings and null
 * lists pass straight through. The Parcelable part flattens every field into a Parcel in
 * writeToParcel. The Parcel constructor reads them back in exactly the same order, and CREATOR
 * calls it when Android rebuilds the object. Any field that is added, removed or reordered must
 * change both methods together.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.usercenter.account.BindingAccountInfo;

import java.util.List;

/**
 * 多点执业实体类
 */
public class DoctorMultiPointPracticeRecordInfo implements Parcelable{
    /**
     * Kept as a boolean, but carried through the Parcel as a single byte: 1 for true and 0 for
     * false.
     */
    private boolean IsAvailable;
    private String CreateDate;
    /**
     * A numeric user identifier, written and read with writeLong and readLong. OrganUnitReq keeps
     * its UserNumber as a String instead.
     */
    private long UserNumber;
    private String IdentityCardFrontImage;
    private String IdentityCardReverseImage;
    private String LicensedCertificateHomeImage;
    private String CredentialsImage;
    private String ProfessionalTitlesImage; // 医师职称证明图片
    private String TrueName; // 真实姓名
    private String LicensedScope; // 执业范围
    private String FaceImage; // 面部图片
    private String IDCard; // 身份证号
    private String MobileNumber; // 手机号
    private String Sex; // 性别
    private String BirthDate; // 出生年月
    private String WorkDate; // 从业时间
    /**
     * Each ID long defaults to 0 when never set, and the Parcel carries that 0 like any other
     * value. A rebuilt object cannot tell an unset ID from an explicit 0.
     */
    private long EducationID; // 学历ID
    private String Education; // 学历
    private long DoctorCategoryID;// 医生类型ID
    private String DoctorCategory; // 医生类型名称
    private long DoctorTitleID;//    医生职称ID
    private String DoctorTitle; //   医生职称
    private String CredentialsNumber; //  医师执业证书编码
    private String CredentialsDate; //   医师执业证有效期
    private String LicensedCertificateHomeNumber; // 执业证书编号
    private String LicensedCertificateHomeDate; // 执业证书有效期
    private String CredentialsInsideImage;
    private String LicensedCertificateHomeInsideImage;
    /**
     * The setter keeps the caller's list reference and the getter returns it, so a change made
     * through either reference shows in this object. When parcelled, the list is rebuilt as a new
     * ArrayList, and a null list comes back as null.
     */
    private List<String> LicensedScopeIDs;// 执业范围ID
    private String Message;
    private String Url;
    private String AuthState;
    private String ProfessionalTitles; //  职称名称
    private String LicensedPlace; // 执业地点
    private String ElectronicSign; // 电子签名
    /**
     * Parcelled as a nested Parcelable, so a null value is written as a null marker and read back
     * as null.
     */
    private OrganUnitInfo DoctorMultiPointPracticeUnitsInfo;
    /**
     * Parcelled the same way as the unit above, through its own Parcelable implementation.
     */
    private BindingAccountInfo BindingAccountInfo;
    /**
     * HospitalID and Areas are also the last two values written and read, after the two nested
     * objects; keeping them last in both methods keeps the byte order aligned.
     */
    private long HospitalID;
    private String Areas;

    public String getAreas() {
        return Areas;
    }

    public void setAreas(String areas) {
        Areas = areas;
    }

    public long getHospitalID() {
        return HospitalID;
    }

    public void setHospitalID(long hospitalID) {
        HospitalID = hospitalID;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getAuthState() {
        return AuthState;
    }

    public void setAuthState(String authState) {
        AuthState = authState;
    }

    public String getProfessionalTitles() {
        return ProfessionalTitles;
    }

    public void setProfessionalTitles(String professionalTitles) {
        ProfessionalTitles = professionalTitles;
    }

    public String getLicensedPlace() {
        return LicensedPlace;
    }

    public void setLicensedPlace(String licensedPlace) {
        LicensedPlace = licensedPlace;
    }

    public String getElectronicSign() {
        return ElectronicSign;
    }

    public void setElectronicSign(String electronicSign) {
        ElectronicSign = electronicSign;
    }

    public OrganUnitInfo getDoctorMultiPointPracticeUnitsInfo() {
        return DoctorMultiPointPracticeUnitsInfo;
    }

    public void setDoctorMultiPointPracticeUnitsInfo(OrganUnitInfo doctorMultiPointPracticeUnitsInfo) {
        DoctorMultiPointPracticeUnitsInfo = doctorMultiPointPracticeUnitsInfo;
    }

    /**
     * The package-qualified return type names the same class as the import; it is not a different
     * type.
     */
    public com.brabelor.library.model.usercenter.account.BindingAccountInfo getBindingAccountInfo() {
        return BindingAccountInfo;
    }

    public void setBindingAccountInfo(com.brabelor.library.model.usercenter.account.BindingAccountInfo bindingAccountInfo) {
        BindingAccountInfo = bindingAccountInfo;
    }

    public String getLicensedCertificateHomeInsideImage() {
        return LicensedCertificateHomeInsideImage;
    }

    public void setLicensedCertificateHomeInsideImage(String licensedCertificateHomeInsideImage) {
        LicensedCertificateHomeInsideImage = licensedCertificateHomeInsideImage;
    }

    public String getCredentialsInsideImage() {
        return CredentialsInsideImage;
    }

    public void setCredentialsInsideImage(String credentialsInsideImage) {
        CredentialsInsideImage = credentialsInsideImage;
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

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public String getIdentityCardFrontImage() {
        return IdentityCardFrontImage;
    }

    public void setIdentityCardFrontImage(String identityCardFrontImage) {
        IdentityCardFrontImage = identityCardFrontImage;
    }

    public String getIdentityCardReverseImage() {
        return IdentityCardReverseImage;
    }

    public void setIdentityCardReverseImage(String identityCardReverseImage) {
        IdentityCardReverseImage = identityCardReverseImage;
    }

    public String getLicensedCertificateHomeImage() {
        return LicensedCertificateHomeImage;
    }

    public void setLicensedCertificateHomeImage(String licensedCertificateHomeImage) {
        LicensedCertificateHomeImage = licensedCertificateHomeImage;
    }

    public String getCredentialsImage() {
        return CredentialsImage;
    }

    public void setCredentialsImage(String credentialsImage) {
        CredentialsImage = credentialsImage;
    }

    public String getProfessionalTitlesImage() {
        return ProfessionalTitlesImage;
    }

    public void setProfessionalTitlesImage(String professionalTitlesImage) {
        ProfessionalTitlesImage = professionalTitlesImage;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getLicensedScope() {
        return LicensedScope;
    }

    public void setLicensedScope(String licensedScope) {
        LicensedScope = licensedScope;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public String getIDCard() {
        return IDCard;
    }

    /**
     * this. is required because the parameter has the same name as the field; without it, the
     * assignment would only set the parameter to itself.
     */
    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getWorkDate() {
        return WorkDate;
    }

    public void setWorkDate(String workDate) {
        WorkDate = workDate;
    }

    public long getEducationID() {
        return EducationID;
    }

    public void setEducationID(long educationID) {
        EducationID = educationID;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public long getDoctorCategoryID() {
        return DoctorCategoryID;
    }

    public void setDoctorCategoryID(long doctorCategoryID) {
        DoctorCategoryID = doctorCategoryID;
    }

    public String getDoctorCategory() {
        return DoctorCategory;
    }

    public void setDoctorCategory(String doctorCategory) {
        DoctorCategory = doctorCategory;
    }

    public long getDoctorTitleID() {
        return DoctorTitleID;
    }

    public void setDoctorTitleID(long doctorTitleID) {
        DoctorTitleID = doctorTitleID;
    }

    public String getDoctorTitle() {
        return DoctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        DoctorTitle = doctorTitle;
    }

    public String getCredentialsNumber() {
        return CredentialsNumber;
    }

    public void setCredentialsNumber(String credentialsNumber) {
        CredentialsNumber = credentialsNumber;
    }

    public String getCredentialsDate() {
        return CredentialsDate;
    }

    public void setCredentialsDate(String credentialsDate) {
        CredentialsDate = credentialsDate;
    }

    public String getLicensedCertificateHomeNumber() {
        return LicensedCertificateHomeNumber;
    }

    public void setLicensedCertificateHomeNumber(String licensedCertificateHomeNumber) {
        LicensedCertificateHomeNumber = licensedCertificateHomeNumber;
    }

    public String getLicensedCertificateHomeDate() {
        return LicensedCertificateHomeDate;
    }

    public void setLicensedCertificateHomeDate(String licensedCertificateHomeDate) {
        LicensedCertificateHomeDate = licensedCertificateHomeDate;
    }

    public List<String> getLicensedScopeIDs() {
        return LicensedScopeIDs;
    }

    public void setLicensedScopeIDs(List<String> licensedScopeIDs) {
        LicensedScopeIDs = licensedScopeIDs;
    }

    @Override
    public int describeContents() {
        // Returns 0, so no special contents such as file descriptors are flagged; the nested
        // objects do not change this value.
        return 0;
    }

    /**
     * Parcel data has no field names, so fields are written in a fixed order and the reading
     * constructor must consume the same types in the same sequence. For example, if UserNumber's
     * writeLong were changed to writeString without changing the read, every later value would be
     * read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true becomes byte 1 and false becomes byte 0.
        dest.writeByte(this.IsAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.CreateDate);
        dest.writeLong(this.UserNumber);
        dest.writeString(this.IdentityCardFrontImage);
        dest.writeString(this.IdentityCardReverseImage);
        dest.writeString(this.LicensedCertificateHomeImage);
        dest.writeString(this.CredentialsImage);
        dest.writeString(this.ProfessionalTitlesImage);
        dest.writeString(this.TrueName);
        dest.writeString(this.LicensedScope);
        dest.writeString(this.FaceImage);
        dest.writeString(this.IDCard);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.Sex);
        dest.writeString(this.BirthDate);
        dest.writeString(this.WorkDate);
        dest.writeLong(this.EducationID);
        dest.writeString(this.Education);
        dest.writeLong(this.DoctorCategoryID);
        dest.writeString(this.DoctorCategory);
        dest.writeLong(this.DoctorTitleID);
        dest.writeString(this.DoctorTitle);
        dest.writeString(this.CredentialsNumber);
        dest.writeString(this.CredentialsDate);
        dest.writeString(this.LicensedCertificateHomeNumber);
        dest.writeString(this.LicensedCertificateHomeDate);
        dest.writeString(this.CredentialsInsideImage);
        dest.writeString(this.LicensedCertificateHomeInsideImage);
        // Writes the list length, or -1 for a null list, then each string.
        dest.writeStringList(this.LicensedScopeIDs);
        dest.writeString(this.Message);
        dest.writeString(this.Url);
        dest.writeString(this.AuthState);
        dest.writeString(this.ProfessionalTitles);
        dest.writeString(this.LicensedPlace);
        dest.writeString(this.ElectronicSign);
        // Each nested object is written as its class name followed by its own fields, and flags is
        // passed through unchanged.
        dest.writeParcelable(this.DoctorMultiPointPracticeUnitsInfo, flags);
        dest.writeParcelable(this.BindingAccountInfo, flags);
        dest.writeLong(this.HospitalID);
        dest.writeString(this.Areas);
    }

    /**
     * Leaves strings and objects null, numbers 0 and IsAvailable false, so an instance can then be
     * filled through the setters.
     */
    public DoctorMultiPointPracticeRecordInfo() {
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. It is protected, so code
     * outside the package and subclasses reaches it through CREATOR.
     */
    protected DoctorMultiPointPracticeRecordInfo(Parcel in) {
        // Any nonzero byte reads as true; the writer only ever produces 1 or 0.
        this.IsAvailable = in.readByte() != 0;
        this.CreateDate = in.readString();
        this.UserNumber = in.readLong();
        this.IdentityCardFrontImage = in.readString();
        this.IdentityCardReverseImage = in.readString();
        this.LicensedCertificateHomeImage = in.readString();
        this.CredentialsImage = in.readString();
        this.ProfessionalTitlesImage = in.readString();
        this.TrueName = in.readString();
        this.LicensedScope = in.readString();
        this.FaceImage = in.readString();
        this.IDCard = in.readString();
        this.MobileNumber = in.readString();
        this.Sex = in.readString();
        this.BirthDate = in.readString();
        this.WorkDate = in.readString();
        this.EducationID = in.readLong();
        this.Education = in.readString();
        this.DoctorCategoryID = in.readLong();
        this.DoctorCategory = in.readString();
        this.DoctorTitleID = in.readLong();
        this.DoctorTitle = in.readString();
        this.CredentialsNumber = in.readString();
        this.CredentialsDate = in.readString();
        this.LicensedCertificateHomeNumber = in.readString();
        this.LicensedCertificateHomeDate = in.readString();
        this.CredentialsInsideImage = in.readString();
        this.LicensedCertificateHomeInsideImage = in.readString();
        // Returns a fresh ArrayList, or null when -1 was written for a null list.
        this.LicensedScopeIDs = in.createStringArrayList();
        this.Message = in.readString();
        this.Url = in.readString();
        this.AuthState = in.readString();
        this.ProfessionalTitles = in.readString();
        this.LicensedPlace = in.readString();
        this.ElectronicSign = in.readString();
        // Each nested type's class loader is passed so that the class name stored in the Parcel
        // can be resolved; a null marker yields null.
        this.DoctorMultiPointPracticeUnitsInfo = in.readParcelable(OrganUnitInfo.class.getClassLoader());
        this.BindingAccountInfo = in.readParcelable(com.brabelor.library.model.usercenter.account.BindingAccountInfo.class.getClassLoader());
        this.HospitalID = in.readLong();
        this.Areas = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances,
     * including when this object is nested inside RecordAndCertificationRes.
     */
    public static final Creator<DoctorMultiPointPracticeRecordInfo> CREATOR = new Creator<DoctorMultiPointPracticeRecordInfo>() {
        @Override
        public DoctorMultiPointPracticeRecordInfo createFromParcel(Parcel source) {
            return new DoctorMultiPointPracticeRecordInfo(source);
        }

        @Override
        public DoctorMultiPointPracticeRecordInfo[] newArray(int size) {
            // Allocates an array of the requested size with every entry null, used when arrays of
            // this type are parcelled.
            return new DoctorMultiPointPracticeRecordInfo[size];
        }
    };
}

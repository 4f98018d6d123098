/*
 * Holds a doctor record submission as mutable fields and moves it between Android components as a
 * Parcelable. Callers fill it through the setters. writeToParcel then writes every one of its
 * twenty-five fields into a Parcel in a fixed sequence. The CREATOR rebuilds an instance through
 * the protected Parcel constructor, which reads those fields back in exactly that sequence. A
 * Parcel stores values by position, not by name, so the write list and the read list form one
 * contract: adding, removing or reordering a field means changing both together.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecordConfigReq implements Parcelable {
    /**
     * UserNumber : 0
     * CardLocalImage :
     * CredentialsInsideImage :
     * LicensedCertificateHomeInsideImage :
     * FaceImage :
     * TrueName :
     * IDCard :
     * Sex :
     * BirthDate : 1900-01-01
     * MobileNumber :
     * LicensedScopeIDs :
     * WorkDate : 1900-01-01
     * EducationID : 0
     * DoctorCategoryID : 0
     * DoctorTitleID : 0
     * CredentialsNumber :
     * CredentialsDate : 1900-01-01
     * LicensedCertificateHomeNumber :
     * LicensedCertificateHomeDate : 1900-01-01
     */

    private long UserNumber;
    /**
     * The image fields here and below are plain strings and nothing in this class checks their
     * content, so an unset one stays null and is parceled as null.
     */
    private String CardLocalImage;
    private String FaceImage;
    private String TrueName;
    private String IDCard;
    private String Sex;
    private String BirthDate;
    private String MobileNumber;
    private String WorkDate;
    /**
     * The ID fields are primitive longs, so a request built with the no-arg constructor carries 0
     * for each until its setter is called, and they can never be null.
     */
    private long EducationID;
    private long DoctorCategoryID;
    private long DoctorTitleID;
    private String CredentialsNumber;
    private String CredentialsDate;
    private String LicensedCertificateHomeNumber;
    private String LicensedCertificateHomeDate;
    private String ElectronicSign; //医师电子签章
    /**
     * Apart from the four long fields, this list is the only field that is not a String; it may
     * stay null, and writeStringList and createStringArrayList carry that null through a Parcel as
     * null.
     */
    private List<String> LicensedScopeIDs; //执业范围ID列表
    private String CredentialsInsideImage;
    private String IdentityCardFrontImage; //身份证人像面
    private String IdentityCardReverseImage; //身份证国徽面
    private String LicensedCertificateHomeImage; //执业证书首页
    private String CredentialsImage;
    private String ProfessionalTitlesImage;
    private String LicensedCertificateHomeInsideImage; //执业证书内页

    public String getElectronicSign() {
        return ElectronicSign;
    }

    public void setElectronicSign(String electronicSign) {
        ElectronicSign = electronicSign;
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

    public String getCardLocalImage() {
        return CardLocalImage;
    }

    public void setCardLocalImage(String cardLocalImage) {
        CardLocalImage = cardLocalImage;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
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

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this request and in anything written to a Parcel afterwards.
     */
    public List<String> getLicensedScopeIDs() {
        return LicensedScopeIDs;
    }

    /**
     * Keeps the caller's list reference as it is, so later edits to that list by the caller change
     * what this request holds.
     */
    public void setLicensedScopeIDs(List<String> licensedScopeIDs) {
        LicensedScopeIDs = licensedScopeIDs;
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

    public long getDoctorCategoryID() {
        return DoctorCategoryID;
    }

    public void setDoctorCategoryID(long doctorCategoryID) {
        DoctorCategoryID = doctorCategoryID;
    }

    public long getDoctorTitleID() {
        return DoctorTitleID;
    }

    public void setDoctorTitleID(long doctorTitleID) {
        DoctorTitleID = doctorTitleID;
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

    /**
     * UserNumber is a long here, while SetIsSuingPermissionsReq and SetRecordOrganUnitReq hold it
     * as a String, so values must be converted when copying between them.
     */
    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long UserNumber) {
        this.UserNumber = UserNumber;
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


    /**
     * Returns 0 because no field is a file descriptor, so no special contents flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor must mirror. For example,
     * swapping the WorkDate and EducationID writes would make the reader take a string where a
     * long was stored, which misreads that field and every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UserNumber);
        dest.writeString(this.CardLocalImage);
        dest.writeString(this.IdentityCardFrontImage);
        dest.writeString(this.IdentityCardReverseImage);
        dest.writeString(this.LicensedCertificateHomeImage);
        dest.writeString(this.CredentialsImage);
        dest.writeString(this.ProfessionalTitlesImage);
        dest.writeString(this.FaceImage);
        dest.writeString(this.TrueName);
        dest.writeString(this.IDCard);
        dest.writeString(this.Sex);
        dest.writeString(this.BirthDate);
        dest.writeString(this.MobileNumber);
        // writeStringList records the list size before the entries, or -1 for a null list, so an
        // empty list and a null list come back as different values.
        dest.writeStringList(this.LicensedScopeIDs);
        dest.writeString(this.WorkDate);
        // The three IDs are written as raw longs and must be read back with readLong at the same
        // position, because a string read there would misinterpret the bytes.
        dest.writeLong(this.EducationID);
        dest.writeLong(this.DoctorCategoryID);
        dest.writeLong(this.DoctorTitleID);
        dest.writeString(this.CredentialsNumber);
        dest.writeString(this.CredentialsDate);
        dest.writeString(this.LicensedCertificateHomeNumber);
        dest.writeString(this.LicensedCertificateHomeDate);
        dest.writeString(this.CredentialsInsideImage);
        dest.writeString(this.LicensedCertificateHomeInsideImage);
        dest.writeString(this.ElectronicSign);
    }

    /**
     * Leaves every string and list field null and every long field at 0 until its setter is
     * called.
     */
    public RecordConfigReq() {
    }

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them; being
     * protected, it is reached through the CREATOR or a subclass.
     */
    protected RecordConfigReq(Parcel in) {
        this.UserNumber = in.readLong();
        this.CardLocalImage = in.readString();
        this.IdentityCardFrontImage = in.readString();
        this.IdentityCardReverseImage = in.readString();
        this.LicensedCertificateHomeImage = in.readString();
        this.CredentialsImage = in.readString();
        this.ProfessionalTitlesImage = in.readString();
        this.FaceImage = in.readString();
        this.TrueName = in.readString();
        this.IDCard = in.readString();
        this.Sex = in.readString();
        this.BirthDate = in.readString();
        this.MobileNumber = in.readString();
        // createStringArrayList returns a new ArrayList, or null when the writer stored a null
        // list, so the rebuilt request does not share a list with the original.
        this.LicensedScopeIDs = in.createStringArrayList();
        this.WorkDate = in.readString();
        this.EducationID = in.readLong();
        this.DoctorCategoryID = in.readLong();
        this.DoctorTitleID = in.readLong();
        this.CredentialsNumber = in.readString();
        this.CredentialsDate = in.readString();
        this.LicensedCertificateHomeNumber = in.readString();
        this.LicensedCertificateHomeDate = in.readString();
        this.CredentialsInsideImage = in.readString();
        this.LicensedCertificateHomeInsideImage = in.readString();
        this.ElectronicSign = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances, for example
     * when the object travels in an Intent extra or a Bundle.
     */
    public static final Creator<RecordConfigReq> CREATOR = new Creator<RecordConfigReq>() {
        @Override
        public RecordConfigReq createFromParcel(Parcel source) {
            return new RecordConfigReq(source);
        }

        @Override
        public RecordConfigReq[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, and the caller fills the
            // slots.
            return new RecordConfigReq[size];
        }
    };
}

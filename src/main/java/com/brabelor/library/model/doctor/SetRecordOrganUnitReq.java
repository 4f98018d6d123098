/*
 * Collects a request that pairs a doctor's identity and certificate fields with a list of
 * OrganUnitInfo entries, and makes the whole request parcelable. Setters fill it in any order.
 * writeToParcel then writes its nineteen fields in one fixed sequence, and the protected Parcel
 * constructor, reached through the CREATOR, reads them back in that same sequence. Two string
 * lists, one typed OrganUnitInfo list and two long IDs sit among the strings, so each must be read
 * with the matching Parcel call at its exact position.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SetRecordOrganUnitReq implements Parcelable {

    /**
     * UserNumber: 0,
     * IDCard: "",
     * IdentityCardFrontImage: "",
     * IdentityCardReverseImage: "",
     * LicensedCertificateHomeImage: "",
     * CredentialsImage: "",
     * ProfessionalTitlesImage: "",
     * FaceImage: "",
     * ElectronicSign: "",
     * TrueName: "",
     * LicensedScopeIDs: [],
     * ProfessionalTitles: "",
     * LicensedPlace: "",
     * CardID: 0,
     * RecordUnits: [],
     * Areas: "",
     * Credentials: [],
     * HospitalID: 0,
     * Key: ""
     */

    private String UserNumber;
    /**
     * Apart from the lists and the two long IDs, every field is a String that stays null until
     * set, and a null survives parceling as null.
     */
    private String IDCard;
    private String IdentityCardFrontImage;
    private String IdentityCardReverseImage;
    private String LicensedCertificateHomeImage;
    private String CredentialsImage;
    private String ProfessionalTitlesImage;
    private String FaceImage;
    private String ElectronicSign;
    private String TrueName;
    private String ProfessionalTitles;
    private String LicensedPlace;
    /**
     * CardID and HospitalID are primitive longs, so they default to 0 and cannot carry a null
     * through the parcel.
     */
    private long CardID;
    private String Areas;
    private long HospitalID;
    private String Key;
    private List<String> LicensedScopeIDs;//医师执业范围列表
    private List<String> Credentials;
    /**
     * Each element is an OrganUnitInfo written by its own writeToParcel, so that class's write and
     * read order decides how the entries survive the round trip.
     */
    private List<OrganUnitInfo> RecordUnits;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public long getHospitalID() {
        return HospitalID;
    }

    public void setHospitalID(long hospitalID) {
        HospitalID = hospitalID;
    }

    public String getAreas() {
        return Areas;
    }

    public void setAreas(String areas) {
        Areas = areas;
    }

    /**
     * The getters for the list fields return the stored list, not a copy, so a caller that edits
     * it changes this request directly.
     */
    public List<String> getCredentials() {
        return Credentials;
    }

    /**
     * Stores the given list reference, so any later edits the caller makes to that list show up
     * here.
     */
    public void setCredentials(List<String> credentials) {
        Credentials = credentials;
    }

    /**
     * UserNumber is a String in this class, while RecordConfigReq holds it as a long.
     */
    public String getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(String userNumber) {
        UserNumber = userNumber;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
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

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public String getElectronicSign() {
        return ElectronicSign;
    }

    public void setElectronicSign(String electronicSign) {
        ElectronicSign = electronicSign;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public List<String> getLicensedScopeIDs() {
        return LicensedScopeIDs;
    }

    public void setLicensedScopeIDs(List<String> licensedScopeIDs) {
        LicensedScopeIDs = licensedScopeIDs;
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

    public long getCardID() {
        return CardID;
    }

    public void setCardID(long cardID) {
        CardID = cardID;
    }

    public List<OrganUnitInfo> getRecordUnits() {
        return RecordUnits;
    }

    public void setRecordUnits(List<OrganUnitInfo> recordUnits) {
        RecordUnits = recordUnits;
    }

    /**
     * Leaves all strings and lists null and both long IDs at 0.
     */
    public SetRecordOrganUnitReq() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nineteen fields in a fixed order. The Parcel constructor below must read the same
     * types in the same positions, or every value after the first mismatch lands in the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserNumber);
        dest.writeString(this.IDCard);
        dest.writeString(this.IdentityCardFrontImage);
        dest.writeString(this.IdentityCardReverseImage);
        dest.writeString(this.LicensedCertificateHomeImage);
        dest.writeString(this.CredentialsImage);
        dest.writeString(this.ProfessionalTitlesImage);
        dest.writeString(this.FaceImage);
        dest.writeString(this.ElectronicSign);
        dest.writeString(this.TrueName);
        // writeStringList stores the size first, or -1 for null, so createStringArrayList can
        // rebuild either a null or a new list holding the same strings.
        dest.writeStringList(this.LicensedScopeIDs);
        dest.writeString(this.ProfessionalTitles);
        dest.writeString(this.LicensedPlace);
        dest.writeLong(this.CardID);
        // writeTypedList stores each element's data without its class name, so the reader must
        // supply OrganUnitInfo.CREATOR; a null list is recorded as size -1.
        dest.writeTypedList(this.RecordUnits);
        dest.writeString(this.Areas);
        dest.writeStringList(this.Credentials);
        dest.writeLong(this.HospitalID);
        dest.writeString(this.Key);
    }

    protected SetRecordOrganUnitReq(Parcel in) {
        this.UserNumber = in.readString();
        this.IDCard = in.readString();
        this.IdentityCardFrontImage = in.readString();
        this.IdentityCardReverseImage = in.readString();
        this.LicensedCertificateHomeImage = in.readString();
        this.CredentialsImage = in.readString();
        this.ProfessionalTitlesImage = in.readString();
        this.FaceImage = in.readString();
        this.ElectronicSign = in.readString();
        this.TrueName = in.readString();
        this.LicensedScopeIDs = in.createStringArrayList();
        this.ProfessionalTitles = in.readString();
        this.LicensedPlace = in.readString();
        this.CardID = in.readLong();
        // createTypedArrayList builds each element through OrganUnitInfo.CREATOR and returns null
        // when the writer had a null list, so RecordUnits keeps whether it was null or a list.
        this.RecordUnits = in.createTypedArrayList(OrganUnitInfo.CREATOR);
        this.Areas = in.readString();
        this.Credentials = in.createStringArrayList();
        this.HospitalID = in.readLong();
        this.Key = in.readString();
    }

    /**
     * Android looks up this public static CREATOR by name when it rebuilds this request from a
     * Parcel.
     */
    public static final Creator<SetRecordOrganUnitReq> CREATOR = new Creator<SetRecordOrganUnitReq>() {
        @Override
        public SetRecordOrganUnitReq createFromParcel(Parcel source) {
            return new SetRecordOrganUnitReq(source);
        }

        @Override
        public SetRecordOrganUnitReq[] newArray(int size) {
            return new SetRecordOrganUnitReq[size];
        }
    };
}

/*
 * Holds one clinic doctor's profile: a user number as a long and eight text fields. It is
 * parcelable so it can move between Android components. writeToParcel writes the long first and
 * then the eight strings in a fixed order. The protected Parcel constructor, called by CREATOR,
 * reads them back in that same order.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

public class ClinicDoctorData implements Parcelable{
    //-----------------------参数-------------------------
    private long UserNumber;

    private String TrueName;

     /**
      * Declared and parcelled third, right after TrueName; its getter and setter come first in the
      * class, but that has no effect on the parcel order.
      */
     private String  MobileNumber ;

    private String ProfessionalTitles;

    private String LicensedScope;

    private String LicensedPlace;

    private String HeadPortrait;

    private String IMAccess;

    private String Specialty;

    //-------------------------get/set-------------------------

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getProfessionalTitles() {
        return ProfessionalTitles;
    }

    public void setProfessionalTitles(String professionalTitles) {
        ProfessionalTitles = professionalTitles;
    }

    public String getLicensedScope() {
        return LicensedScope;
    }

    public void setLicensedScope(String licensedScope) {
        LicensedScope = licensedScope;
    }

    public String getLicensedPlace() {
        return LicensedPlace;
    }

    public void setLicensedPlace(String licensedPlace) {
        LicensedPlace = licensedPlace;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        HeadPortrait = headPortrait;
    }

    public String getIMAccess() {
        return IMAccess;
    }

    /**
     * The parameter has the same name as the field, so this is needed to assign the field. Without
     * it, the parameter would only be assigned to itself. The other setters avoid this by using
     * lower-case parameter names.
     */
    public void setIMAccess(String IMAccess) {
        this.IMAccess = IMAccess;
    }

    public String getSpecialty() {
        return Specialty;
    }

    public void setSpecialty(String specialty) {
        Specialty = specialty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The eight string writes all have the same type, so reading them in a different order would
     * raise no error: the values would quietly land in the wrong fields. Keep this sequence
     * identical to the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // UserNumber is the only non-string value and must stay first on both sides.
        dest.writeLong(this.UserNumber);
        dest.writeString(this.TrueName);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.ProfessionalTitles);
        dest.writeString(this.LicensedScope);
        dest.writeString(this.LicensedPlace);
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.IMAccess);
        dest.writeString(this.Specialty);
    }

    public ClinicDoctorData() {
    }

    /**
     * Rebuilds the profile in write order; any string may come back null if it was null when
     * written.
     */
    protected ClinicDoctorData(Parcel in) {
        this.UserNumber = in.readLong();
        this.TrueName = in.readString();
        this.MobileNumber = in.readString();
        this.ProfessionalTitles = in.readString();
        this.LicensedScope = in.readString();
        this.LicensedPlace = in.readString();
        this.HeadPortrait = in.readString();
        this.IMAccess = in.readString();
        this.Specialty = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild single objects and arrays from a
     * parcel.
     */
    public static final Creator<ClinicDoctorData> CREATOR = new Creator<ClinicDoctorData>() {
        @Override
        public ClinicDoctorData createFromParcel(Parcel source) {
            return new ClinicDoctorData(source);
        }

        @Override
        public ClinicDoctorData[] newArray(int size) {
            return new ClinicDoctorData[size];
        }
    };
}

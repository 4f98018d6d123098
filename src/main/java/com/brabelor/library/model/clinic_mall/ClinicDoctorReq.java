/*
 * Request parameters for a clinic doctor lookup: a MallData plus three text filters. The class is
 * parcelable so it can be passed between Android components. The mall is written first as a nested
 * parcelable, followed by the scope ID, professional titles and search value. The Parcel
 * constructor reads them back in the same order.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请求参数
 */

public class ClinicDoctorReq implements Parcelable {

    private MallData Mall;
    /**
     * LicensedScopeID is held as a String, not a number, and is parcelled as text.
     */
    private String LicensedScopeID;
    private String ProfessionalTitles;
    private String SearchValue;

    public MallData getMall() {
        return Mall;
    }

    public void setMall(MallData mall) {
        Mall = mall;
    }

    public String getLicensedScopeID() {
        return LicensedScopeID;
    }

    public void setLicensedScopeID(String licensedScopeID) {
        LicensedScopeID = licensedScopeID;
    }

    public String getProfessionalTitles() {
        return ProfessionalTitles;
    }

    public void setProfessionalTitles(String professionalTitles) {
        ProfessionalTitles = professionalTitles;
    }

    public String getSearchValue() {
        return SearchValue;
    }

    public void setSearchValue(String searchValue) {
        SearchValue = searchValue;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records MallData's class name ahead of its fields, and a null mall is
        // read back as null.
        dest.writeParcelable(this.Mall, flags);
        // Swapping any two of the three string writes would not fail; it would silently exchange
        // the filters on the receiving side.
        dest.writeString(this.LicensedScopeID);
        dest.writeString(this.ProfessionalTitles);
        dest.writeString(this.SearchValue);
    }

    public ClinicDoctorReq() {
    }

    protected ClinicDoctorReq(Parcel in) {
        // The MallData class loader is what lets the stored class name be resolved while reading.
        this.Mall = in.readParcelable(MallData.class.getClassLoader());
        this.LicensedScopeID = in.readString();
        this.ProfessionalTitles = in.readString();
        this.SearchValue = in.readString();
    }

    public static final Parcelable.Creator<ClinicDoctorReq> CREATOR = new Parcelable.Creator<ClinicDoctorReq>() {
        @Override
        public ClinicDoctorReq createFromParcel(Parcel source) {
            return new ClinicDoctorReq(source);
        }

        @Override
        public ClinicDoctorReq[] newArray(int size) {
            return new ClinicDoctorReq[size];
        }
    };
}

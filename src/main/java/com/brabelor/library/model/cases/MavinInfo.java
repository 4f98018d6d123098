/*
 * A read-only profile record holding identity, titles, licensing, specialties, schooling, honors,
 * a price, nested StatisticData, and the latest case title and update string. Only TrueName has a
 * setter. The record crosses component boundaries as a Parcelable, with writeToParcel and the
 * Parcel constructor visiting all sixteen fields in the same order. Each string list, the typed
 * SchoolInfo list and the nested Parcelable uses a matching pair of Parcel calls, so changing a
 * field's type means changing both sides.
 */
package com.brabelor.library.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.usercenter.SchoolInfo;

import java.util.List;

/**
 * 专家信息
 */
public class MavinInfo implements Parcelable {

    private long UserNumber;
    private String TrueName;
    private String HeadPortrait;
    private String ProfessionalTitles;
    private String LicensedPlace;
    private String LicensedScope;
    private String Specialty;
    private List<String> SpecialtyDiseases;
    private String WorkHistory;
    private List<SchoolInfo> School;
    private List<String> Honor;
    private boolean IsMavin;
    private double SubscribePrice;
    private StatisticData StatisticData;
    private String CaseLastTitle;
    private String CaseLastUpdate;

    public MavinInfo() {
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        this.TrueName = trueName;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public String getProfessionalTitles() {
        return ProfessionalTitles;
    }

    public String getLicensedPlace() {
        return LicensedPlace;
    }

    public String getLicensedScope() {
        return LicensedScope;
    }

    public String getSpecialty() {
        return Specialty;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this object.
     * It is null on an instance made with the no-arg constructor.
     */
    public List<String> getSpecialtyDiseases() {
        return SpecialtyDiseases;
    }

    public String getWorkHistory() {
        return WorkHistory;
    }

    public List<SchoolInfo> getSchool() {
        return School;
    }

    public List<String> getHonor() {
        return Honor;
    }

    public boolean isMavin() {
        return IsMavin;
    }

    public double getSubscribePrice() {
        return SubscribePrice;
    }

    public StatisticData getStatisticData() {
        return StatisticData;
    }

    public String getCaseLastTitle() {
        return CaseLastTitle;
    }

    public String getCaseLastUpdate() {
        return CaseLastUpdate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UserNumber);
        dest.writeString(this.TrueName);
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.ProfessionalTitles);
        dest.writeString(this.LicensedPlace);
        dest.writeString(this.LicensedScope);
        dest.writeString(this.Specialty);
        // writeStringList and createStringArrayList are a matched pair: a null list is read back
        // as null, and an empty list comes back empty.
        dest.writeStringList(this.SpecialtyDiseases);
        dest.writeString(this.WorkHistory);
        // writeTypedList writes each SchoolInfo through its own writeToParcel without class names,
        // so the reader has to name SchoolInfo.CREATOR explicitly, as the constructor does.
        dest.writeTypedList(this.School);
        dest.writeStringList(this.Honor);
        // The boolean goes out as byte 1 or 0 and is read back with != 0.
        dest.writeByte(this.IsMavin ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.SubscribePrice);
        // The nested statistics are written with their class name. readParcelable resolves that
        // name with StatisticData's class loader and returns null if null was written.
        dest.writeParcelable(this.StatisticData, flags);
        dest.writeString(this.CaseLastTitle);
        dest.writeString(this.CaseLastUpdate);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two reads of the same type, such
     * as two strings, would silently put values into the wrong fields instead of failing.
     */
    protected MavinInfo(Parcel in) {
        this.UserNumber = in.readLong();
        this.TrueName = in.readString();
        this.HeadPortrait = in.readString();
        this.ProfessionalTitles = in.readString();
        this.LicensedPlace = in.readString();
        this.LicensedScope = in.readString();
        this.Specialty = in.readString();
        this.SpecialtyDiseases = in.createStringArrayList();
        this.WorkHistory = in.readString();
        this.School = in.createTypedArrayList(SchoolInfo.CREATOR);
        this.Honor = in.createStringArrayList();
        this.IsMavin = in.readByte() != 0;
        this.SubscribePrice = in.readDouble();
        this.StatisticData = in.readParcelable(StatisticData.class.getClassLoader());
        this.CaseLastTitle = in.readString();
        this.CaseLastUpdate = in.readString();
    }

    public static final Creator<MavinInfo> CREATOR = new Creator<MavinInfo>() {
        @Override
        public MavinInfo createFromParcel(Parcel source) {
            return new MavinInfo(source);
        }

        @Override
        public MavinInfo[] newArray(int size) {
            return new MavinInfo[size];
        }
    };
}

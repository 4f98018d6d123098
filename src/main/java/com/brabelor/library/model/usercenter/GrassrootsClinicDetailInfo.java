/*
 * Detailed record of a clinic: identity, an availability flag, creation date, licence data,
 * contact details, description, logo, area codes and names, address and coordinates. It also holds
 * the linked drug store, both as two int IDs and as a nested DrugStoreInfo object. Every field has
 * a plain getter and setter, and the whole object is Parcelable. writeToParcel and the Parcel
 * constructor walk the eighteen fields in one shared order, with the nested drug store last
 * through its own Parcelable implementation, so a new field must be added at the same spot on both
 * sides.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreInfo;

public class GrassrootsClinicDetailInfo implements Parcelable {
    private long ID;
    /**
     * The getter and setter for this field are named isAvailable and setAvailable, without the Is
     * prefix of the field name.
     */
    private boolean IsAvailable;
    /**
     * Kept as a string rather than a date type, so no parsing or format check happens in this
     * class.
     */
    private String CreateDate;
    private String Name;
    private String License;
    private String LicenseNumber;
    private String Contact;
    private String Mobile;
    private String Introduction;
    private String LogoImg;
    private String Areas;
    private String AreasName;
    private String Address;
    private double Lat;
    private double Lng;
    /**
     * DrugStoreID and DrugStoreGridID are ints while ID is a long; both go through writeInt and
     * readInt, so widening one to long means switching to writeLong and readLong on both sides.
     */
    private int DrugStoreID;
    private int DrugStoreGridID;
    /**
     * Nested object that may be null; writeParcelable records a null marker and readParcelable
     * then returns null.
     */
    private DrugStoreInfo DrugStore;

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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLicense() {
        return License;
    }

    public void setLicense(String license) {
        License = license;
    }

    public String getLicenseNumber() {
        return LicenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        LicenseNumber = licenseNumber;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getLogoImg() {
        return LogoImg;
    }

    public void setLogoImg(String logoImg) {
        LogoImg = logoImg;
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

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public int getDrugStoreID() {
        return DrugStoreID;
    }

    public void setDrugStoreID(int drugStoreID) {
        DrugStoreID = drugStoreID;
    }

    public int getDrugStoreGridID() {
        return DrugStoreGridID;
    }

    public void setDrugStoreGridID(int drugStoreGridID) {
        DrugStoreGridID = drugStoreGridID;
    }

    public DrugStoreInfo getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreInfo drugStore) {
        DrugStore = drugStore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        // Boolean stored as a byte, 1 or 0, because the read side decodes a byte at this position.
        dest.writeByte(this.IsAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.CreateDate);
        dest.writeString(this.Name);
        dest.writeString(this.License);
        dest.writeString(this.LicenseNumber);
        dest.writeString(this.Contact);
        dest.writeString(this.Mobile);
        dest.writeString(this.Introduction);
        dest.writeString(this.LogoImg);
        dest.writeString(this.Areas);
        dest.writeString(this.AreasName);
        dest.writeString(this.Address);
        dest.writeDouble(this.Lat);
        dest.writeDouble(this.Lng);
        dest.writeInt(this.DrugStoreID);
        dest.writeInt(this.DrugStoreGridID);
        // Writes the drug store with its class name so that readParcelable can find the matching
        // CREATOR; the caller's flags are passed on unchanged.
        dest.writeParcelable(this.DrugStore, flags);
    }

    public GrassrootsClinicDetailInfo() {
    }

    /**
     * Reads each field in the exact order writeToParcel wrote it; reading Lat before Address, for
     * example, would shift every later value.
     */
    protected GrassrootsClinicDetailInfo(Parcel in) {
        this.ID = in.readLong();
        // Any nonzero byte is true, matching the 1/0 written for IsAvailable.
        this.IsAvailable = in.readByte() != 0;
        this.CreateDate = in.readString();
        this.Name = in.readString();
        this.License = in.readString();
        this.LicenseNumber = in.readString();
        this.Contact = in.readString();
        this.Mobile = in.readString();
        this.Introduction = in.readString();
        this.LogoImg = in.readString();
        this.Areas = in.readString();
        this.AreasName = in.readString();
        this.Address = in.readString();
        this.Lat = in.readDouble();
        this.Lng = in.readDouble();
        this.DrugStoreID = in.readInt();
        this.DrugStoreGridID = in.readInt();
        // Uses DrugStoreInfo's class loader so the nested type's CREATOR can be resolved when the
        // parcel is unmarshalled.
        this.DrugStore = in.readParcelable(DrugStoreInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<GrassrootsClinicDetailInfo> CREATOR = new Parcelable.Creator<GrassrootsClinicDetailInfo>() {
        @Override
        public GrassrootsClinicDetailInfo createFromParcel(Parcel source) {
            return new GrassrootsClinicDetailInfo(source);
        }

        @Override
        public GrassrootsClinicDetailInfo[] newArray(int size) {
            return new GrassrootsClinicDetailInfo[size];
        }
    };
}

/*
 * Carries a drug store record: name, area, address, phone, contact and image strings, a distance,
 * app and URL strings, statistics, several identifiers, and a list of child records of the same
 * type, so instances can form a tree. It extends CommonObject and round-trips through a Parcel.
 * The superclass writes its part first, then this class writes the inherited ID and its own
 * fields, and the protected constructor reads everything back in the identical order. Children are
 * rebuilt recursively through this class's own CREATOR.
 */
package com.brabelor.library.model.clinics.drugstore;

import android.os.Parcel;

import com.brabelor.library.model.cases.StatisticData;
import com.brabelor.library.model.common.CommonObject;

import java.util.List;

public class DrugStoreInfo extends CommonObject {
    private String Name;
    private String Areas;
    private String AreasName;
    private String Address;
    private String TelPhone;
    private String Contacts;
    private String FaceImage;
    private double Distance;//距离
    private String APPName;
    private String URL;
    /**
     * The field shares its simple name with its type; the accessors and the class-loader lookup
     * refer to the type by its fully qualified name.
     */
    private StatisticData StatisticData;//统计信息
    private long DrugStoreID;
    private long DrugStoreGridID;
    /**
     * Nested records of the same type; may be null, and a null list stays null after a Parcel
     * round trip because writeTypedList writes a negative length for it and createTypedArrayList
     * returns null on reading one.
     */
    private List<DrugStoreInfo> Children;
    private long LastID;
    private String MinPlatformURL;
    private long MainID;

    public String getMinPlatformURL() {
        return MinPlatformURL;
    }

    public void setMinPlatformURL(String minPlatformURL) {
        MinPlatformURL = minPlatformURL;
    }

    public long getMainID() {
        return MainID;
    }

    public void setMainID(long mainID) {
        MainID = mainID;
    }

    public long getLastID() {
        return LastID;
    }

    public void setLastID(long lastID) {
        LastID = lastID;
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

    public List<DrugStoreInfo> getChildren() {
        return Children;
    }

    public void setChildren(List<DrugStoreInfo> children) {
        Children = children;
    }

    public com.brabelor.library.model.cases.StatisticData getStatisticData() {
        return StatisticData;
    }

    public void setStatisticData(com.brabelor.library.model.cases.StatisticData statisticData) {
        StatisticData = statisticData;
    }

    public String getAPPName() {
        return APPName;
    }

    public void setAPPName(String APPName) {
        this.APPName = APPName;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double distance) {
        Distance = distance;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public String getTelPhone() {
        return TelPhone;
    }

    public void setTelPhone(String telPhone) {
        TelPhone = telPhone;
    }

    public String getContacts() {
        return Contacts;
    }

    public void setContacts(String contacts) {
        Contacts = contacts;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data must come first because the constructor calls super(in) before
        // reading anything else; ID, inherited from CommonObject, is written right after it.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeString(this.Areas);
        dest.writeString(this.AreasName);
        dest.writeString(this.Address);
        dest.writeString(this.TelPhone);
        dest.writeString(this.Contacts);
        dest.writeString(this.FaceImage);
        dest.writeDouble(this.Distance);
        dest.writeString(this.APPName);
        dest.writeString(this.URL);
        // writeParcelable records the class name before the object, so a null StatisticData is
        // written as a null name and read back as null.
        dest.writeParcelable(this.StatisticData, flags);
        dest.writeLong(this.DrugStoreID);
        dest.writeLong(this.DrugStoreGridID);
        // Each child is flattened with its own writeToParcel, recursing through the whole tree, so
        // a deep tree makes a correspondingly large parcel.
        dest.writeTypedList(this.Children);
        dest.writeLong(this.LastID);
        dest.writeString(this.MinPlatformURL);
        dest.writeLong(this.MainID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DrugStoreInfo() {
    }

    protected DrugStoreInfo(Parcel in) {
        super(in);
        // Reads must mirror writeToParcel field for field and type for type; for example, the
        // double Distance sits between the FaceImage and APPName strings, and one mismatch shifts
        // every later read.
        this.ID = in.readLong();
        this.Name = in.readString();
        this.Areas = in.readString();
        this.AreasName = in.readString();
        this.Address = in.readString();
        this.TelPhone = in.readString();
        this.Contacts = in.readString();
        this.FaceImage = in.readString();
        this.Distance = in.readDouble();
        this.APPName = in.readString();
        this.URL = in.readString();
        // The class loader lets the unmarshalling resolve the class name that writeParcelable
        // stored.
        this.StatisticData = in.readParcelable(com.brabelor.library.model.cases.StatisticData.class.getClassLoader());
        this.DrugStoreID = in.readLong();
        this.DrugStoreGridID = in.readLong();
        // Uses this class's own CREATOR, so every child comes back as a DrugStoreInfo built
        // through this same constructor, whatever its runtime class was when written.
        this.Children = in.createTypedArrayList(CREATOR);
        this.LastID = in.readLong();
        this.MinPlatformURL = in.readString();
        this.MainID = in.readLong();
    }

    /**
     * Required by Parcelable; also used above to rebuild the Children list.
     */
    public static final Creator<DrugStoreInfo> CREATOR = new Creator<DrugStoreInfo>() {
        @Override
        public DrugStoreInfo createFromParcel(Parcel source) {
            return new DrugStoreInfo(source);
        }

        @Override
        public DrugStoreInfo[] newArray(int size) {
            return new DrugStoreInfo[size];
        }
    };
}

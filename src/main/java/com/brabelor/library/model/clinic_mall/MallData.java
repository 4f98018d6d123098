/*
 * Describes one mall: its own ID, the clinic, drug store and drug store grid IDs it links to, a
 * name, an address and an OPCode, all flattened field by field into a Parcel. The four longs are
 * written first and the three strings after, and the Parcel constructor must read them in the
 * identical order because a Parcel carries no field names. Swapping two longs would silently
 * exchange their values rather than fail. The request and response classes in this package embed
 * this object as a nested parcelable.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

public class MallData implements Parcelable {
    private long ID;
    private long ClinicID;
    private long DrugStoreID;
    private long DrugStoreGridID;
    private String Name;
    private String Address;
    private String OPCode;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public long getClinicID() {
        return ClinicID;
    }

    public void setClinicID(long clinicID) {
        ClinicID = clinicID;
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getOPCode() {
        return OPCode;
    }

    public void setOPCode(String OPCode) {
        this.OPCode = OPCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Longs are written with no null marker, so a default-constructed instance sends 0 for
        // every ID.
        dest.writeLong(this.ID);
        dest.writeLong(this.ClinicID);
        dest.writeLong(this.DrugStoreID);
        dest.writeLong(this.DrugStoreGridID);
        // writeString accepts null and readString returns null for it, so an unset name or address
        // survives the round trip.
        dest.writeString(this.Name);
        dest.writeString(this.Address);
        dest.writeString(this.OPCode);
    }

    public MallData() {
    }

    protected MallData(Parcel in) {
        this.ID = in.readLong();
        this.ClinicID = in.readLong();
        this.DrugStoreID = in.readLong();
        this.DrugStoreGridID = in.readLong();
        this.Name = in.readString();
        this.Address = in.readString();
        this.OPCode = in.readString();
    }

    public static final Parcelable.Creator<MallData> CREATOR = new Parcelable.Creator<MallData>() {
        @Override
        public MallData createFromParcel(Parcel source) {
            return new MallData(source);
        }

        @Override
        public MallData[] newArray(int size) {
            return new MallData[size];
        }
    };
}

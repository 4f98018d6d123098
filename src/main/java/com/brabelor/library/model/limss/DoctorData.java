/*
 * Describes a doctor by user number, name, mobile number, address, clinic and head portrait, with
 * an optional nested DrugStoreData, and moves all of it through a Parcel. The eight values are
 * written and read in one fixed order, and the drug store goes last through writeParcelable, which
 * records its class name so that readParcelable can find the matching creator. ClinicData and
 * LIMOfficialPreOrderRes embed this type, so any change to its layout also changes theirs.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;

public class DoctorData implements Parcelable {
    /**
     * A primitive long, so a doctor whose number was never set carries 0 rather than null.
     */
    private long UserNumber;
    private String TrueName;
    private String MobileNumber;
    private String Address;
    private long ClinicID;
    private String ClinicName;
    private String HeadPortrait ;
    private DrugStoreData DrugStore;

    public DrugStoreData getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreData drugStore) {
        DrugStore = drugStore;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        HeadPortrait = headPortrait;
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

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public long getClinicID() {
        return ClinicID;
    }

    public void setClinicID(long clinicID) {
        ClinicID = clinicID;
    }

    public String getClinicName() {
        return ClinicName;
    }

    public void setClinicName(String clinicName) {
        ClinicName = clinicName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UserNumber);
        dest.writeString(this.TrueName);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.Address);
        dest.writeLong(this.ClinicID);
        dest.writeString(this.ClinicName);
        dest.writeString(this.HeadPortrait);
        // writeParcelable accepts null; a missing drug store is written as a null class name and
        // read back as null.
        dest.writeParcelable(this.DrugStore,flags);
    }

    public DoctorData() {
    }

    protected DoctorData(Parcel in) {
        this.UserNumber = in.readLong();
        this.TrueName = in.readString();
        this.MobileNumber = in.readString();
        this.Address = in.readString();
        this.ClinicID = in.readLong();
        this.ClinicName = in.readString();
        this.HeadPortrait = in.readString();
        // The DrugStoreData class loader lets the recorded class name be resolved; this read has
        // to stay last to match the write order.
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
    }

    public static final Creator<DoctorData> CREATOR = new Creator<DoctorData>() {
        @Override
        public DoctorData createFromParcel(Parcel source) {
            return new DoctorData(source);
        }

        @Override
        public DoctorData[] newArray(int size) {
            return new DoctorData[size];
        }
    };
}

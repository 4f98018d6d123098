/*
 * Gathers a trial order's status, dates, ids and payment fields, plus four nested records for
 * patient, doctor, pharmacist and unit, into one object that can pass between Android components.
 * writeToParcel writes the thirteen scalar fields in declaration order and then each nested object
 * with writeParcelable. The protected Parcel constructor reads exactly the same sequence,
 * rebuilding each nested object through its own class's CREATOR found via that class's loader.
 * TrialStatus is an int code and TrialStatusView is a separate display string, and nothing in this
 * class derives one from the other.
 */
package com.brabelor.library.model.remote_prescribing.trial_order;

import android.os.Parcel;
import android.os.Parcelable;

public class UserHealthyPharmacistTrialOrderInfo implements Parcelable {

    /**
     * TrialStatusView : 已完成
     * ID : 1297
     * IsAvailable : true
     * CreateDate : 2017-11-26
     * LastUpdateTime : 636474597953536000
     * UserHealthyID : 2
     * PharmacistUserNumber : 100171
     * PrescriptionTypes : 9
     * TrialStatus : 1
     * AuthDate : 2017-11-27 13:44
     * AuthSuggestion : yes
     * Money : 0
     * PayState : 未支付
     */

    private String TrialStatusView;
    private long ID;
    /**
     * Written to the Parcel as a single byte, 1 for true and 0 for false, because the constructor
     * reads it back as byte != 0.
     */
    private boolean IsAvailable;
    /**
     * CreateDate and AuthDate are kept as strings, so no date parsing or time zone handling
     * happens here.
     */
    private String CreateDate;
    /**
     * Stored and written to the Parcel as a raw long, and this class does no conversion on it.
     */
    private long LastUpdateTime;
    private long UserHealthyID;
    private long PharmacistUserNumber;
    private String PrescriptionTypes;
    /**
     * An int here, whereas TrialOrderDetailInfo keeps TrialStatus as a String.
     */
    private int TrialStatus;
    private String AuthDate;
    private String AuthSuggestion;
    /**
     * Written with writeDouble, so the full double value, fractions included, comes back
     * unchanged.
     */
    private double Money;
    private String PayState;
    /**
     * Any of the four nested objects may be null, in which case writeParcelable records a null
     * marker and readParcelable returns null.
     */
    private TrialOrderPatientInfo PatientInfo;
    private TrialOrderDoctorInfo DoctorInfo;
    private TrialOrderPharmacistInfo PharmacistInfo;
    private TrialOrderUnitInfo UnitInfo;

    public String getTrialStatusView() {
        return TrialStatusView;
    }

    public void setTrialStatusView(String TrialStatusView) {
        this.TrialStatusView = TrialStatusView;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    /**
     * The getter and setter drop the Is prefix, following bean naming for a boolean property.
     */
    public boolean isAvailable() {
        return IsAvailable;
    }

    public void setAvailable(boolean IsAvailable) {
        this.IsAvailable = IsAvailable;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public long getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(long LastUpdateTime) {
        this.LastUpdateTime = LastUpdateTime;
    }

    public long getUserHealthyID() {
        return UserHealthyID;
    }

    public void setUserHealthyID(long UserHealthyID) {
        this.UserHealthyID = UserHealthyID;
    }

    public long getPharmacistUserNumber() {
        return PharmacistUserNumber;
    }

    public void setPharmacistUserNumber(long PharmacistUserNumber) {
        this.PharmacistUserNumber = PharmacistUserNumber;
    }

    public String getPrescriptionTypes() {
        return PrescriptionTypes;
    }

    public void setPrescriptionTypes(String PrescriptionTypes) {
        this.PrescriptionTypes = PrescriptionTypes;
    }

    public int getTrialStatus() {
        return TrialStatus;
    }

    public void setTrialStatus(int TrialStatus) {
        this.TrialStatus = TrialStatus;
    }

    public String getAuthDate() {
        return AuthDate;
    }

    public void setAuthDate(String AuthDate) {
        this.AuthDate = AuthDate;
    }

    public String getAuthSuggestion() {
        return AuthSuggestion;
    }

    public void setAuthSuggestion(String AuthSuggestion) {
        this.AuthSuggestion = AuthSuggestion;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double Money) {
        this.Money = Money;
    }

    public String getPayState() {
        return PayState;
    }

    public void setPayState(String PayState) {
        this.PayState = PayState;
    }

    public TrialOrderPatientInfo getPatientInfo() {
        return PatientInfo;
    }

    public void setPatientInfo(TrialOrderPatientInfo PatientInfo) {
        this.PatientInfo = PatientInfo;
    }

    public TrialOrderDoctorInfo getDoctorInfo() {
        return DoctorInfo;
    }

    public void setDoctorInfo(TrialOrderDoctorInfo DoctorInfo) {
        this.DoctorInfo = DoctorInfo;
    }

    public TrialOrderPharmacistInfo getPharmacistInfo() {
        return PharmacistInfo;
    }

    public void setPharmacistInfo(TrialOrderPharmacistInfo PharmacistInfo) {
        this.PharmacistInfo = PharmacistInfo;
    }


    public TrialOrderUnitInfo getUnitInfo() {
        return UnitInfo;
    }

    public void setUnitInfo(TrialOrderUnitInfo UnitInfo) {
        this.UnitInfo = UnitInfo;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TrialStatusView);
        dest.writeLong(this.ID);
        // A boolean is written here as a byte, so true becomes 1 and false becomes 0. For example,
        // IsAvailable true writes 1, and reading gives 1 != 0, which is true.
        dest.writeByte(this.IsAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.CreateDate);
        dest.writeLong(this.LastUpdateTime);
        dest.writeLong(this.UserHealthyID);
        dest.writeLong(this.PharmacistUserNumber);
        dest.writeString(this.PrescriptionTypes);
        dest.writeInt(this.TrialStatus);
        dest.writeString(this.AuthDate);
        dest.writeString(this.AuthSuggestion);
        dest.writeDouble(this.Money);
        dest.writeString(this.PayState);
        // writeParcelable puts each nested object's class name ahead of its own fields and passes
        // along the same flags, so the reader needs a class loader that can find that class.
        dest.writeParcelable(this.PatientInfo, flags);
        dest.writeParcelable(this.DoctorInfo, flags);
        dest.writeParcelable(this.PharmacistInfo, flags);
        dest.writeParcelable(this.UnitInfo, flags);

    }

    public UserHealthyPharmacistTrialOrderInfo() {
    }

    protected UserHealthyPharmacistTrialOrderInfo(Parcel in) {
        this.TrialStatusView = in.readString();
        this.ID = in.readLong();
        // Any nonzero byte counts as true, so only 0 restores false.
        this.IsAvailable = in.readByte() != 0;
        this.CreateDate = in.readString();
        this.LastUpdateTime = in.readLong();
        this.UserHealthyID = in.readLong();
        this.PharmacistUserNumber = in.readLong();
        this.PrescriptionTypes = in.readString();
        this.TrialStatus = in.readInt();
        this.AuthDate = in.readString();
        this.AuthSuggestion = in.readString();
        this.Money = in.readDouble();
        this.PayState = in.readString();
        // Each nested read uses its own type's class loader so the framework can resolve the class
        // name written by writeParcelable. The four reads must stay in patient, doctor,
        // pharmacist, unit order.
        this.PatientInfo = in.readParcelable(TrialOrderPatientInfo.class.getClassLoader());
        this.DoctorInfo = in.readParcelable(TrialOrderDoctorInfo.class.getClassLoader());
        this.PharmacistInfo = in.readParcelable(TrialOrderPharmacistInfo.class.getClassLoader());
        this.UnitInfo = in.readParcelable(TrialOrderUnitInfo.class.getClassLoader());
    }


    /**
     * Android calls createFromParcel when unmarshalling and calls newArray when it needs a typed
     * array of a given size.
     */
    public static final Parcelable.Creator<UserHealthyPharmacistTrialOrderInfo> CREATOR = new Parcelable.Creator<UserHealthyPharmacistTrialOrderInfo>() {
        @Override
        public UserHealthyPharmacistTrialOrderInfo createFromParcel(Parcel source) {
            return new UserHealthyPharmacistTrialOrderInfo(source);
        }

        @Override
        public UserHealthyPharmacistTrialOrderInfo[] newArray(int size) {
            return new UserHealthyPharmacistTrialOrderInfo[size];
        }
    };
}

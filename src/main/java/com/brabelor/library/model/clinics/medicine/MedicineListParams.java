/*
 * Bundles options for a medicine list and parcels them so they can be passed between Android
 * components. The options are a user number, a use type, classify ids, a MedicineDataHelper save
 * type, a medicine type, a prescription type, a button label and several boolean switches. Some
 * fields start with non-null or true defaults. The Parcel constructor overwrites all of them with
 * the written values, so those defaults apply only to objects built with the no-argument
 * constructor.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.utils.helper.MedicineDataHelper;

public class MedicineListParams implements Parcelable {
    private long userNumber;
    private String medicineUseType;
    private String classifyIDs;
    /**
     * Starts as Medicine_Comment on new instances, but setMedicineSaveType accepts null, which the
     * parcel encoding handles with its own marker.
     */
    private MedicineDataHelper.MedicineSaveType medicineSaveType = MedicineDataHelper.MedicineSaveType.Medicine_Comment;
    private boolean isSearch;
    private int medicineType;
    /**
     * showBottomBottons and mGetMedicineAllListService default to true and showScan to false, so
     * callers only call setters to change those defaults.
     */
    private boolean showBottomBottons = true;
    private boolean mGetMedicineAllListService = true;
    private boolean showScan = false;

    private String prescriptionType;
    /**
     * Default label for new instances; setButtonName can replace it with any string, including
     * null, which then round-trips through the parcel as null.
     */
    private String mButtonName = "开处方";

    public String getButtonName() {
        return mButtonName;
    }

    public void setButtonName(String mButtonName) {
        this.mButtonName = mButtonName;
    }

    public String getPrescriptionType() {
        return prescriptionType;
    }

    public void setPrescriptionType(String prescriptionType) {
        this.prescriptionType = prescriptionType;
    }

    public boolean isShowScan() {
        return showScan;
    }

    public void setShowScan(boolean showScan) {
        this.showScan = showScan;
    }

    public boolean isGetMedicineAllListService() {
        return mGetMedicineAllListService;
    }

    public void setGetMedicineAllListService(boolean getMedicineAllListService) {
        mGetMedicineAllListService = getMedicineAllListService;
    }

    public int getMedicineType() {
        return medicineType;
    }

    public boolean isShowBottomBottons() {
        return showBottomBottons;
    }

    public void setShowBottomBottons(boolean showBottomBottons) {
        this.showBottomBottons = showBottomBottons;
    }

    public void setMedicineType(int medicineType) {
        this.medicineType = medicineType;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public MedicineDataHelper.MedicineSaveType getMedicineSaveType() {
        return medicineSaveType;
    }

    public void setMedicineSaveType(MedicineDataHelper.MedicineSaveType medicineSaveType) {
        this.medicineSaveType = medicineSaveType;
    }

    public long getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(long userNumber) {
        this.userNumber = userNumber;
    }

    public String getMedicineUseType() {
        return medicineUseType;
    }

    public void setMedicineUseType(String medicineUseType) {
        this.medicineUseType = medicineUseType;
    }

    public String getClassifyIDs() {
        return classifyIDs;
    }

    public void setClassifyIDs(String classifyIDs) {
        this.classifyIDs = classifyIDs;
    }

    public MedicineListParams() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userNumber);
        dest.writeString(this.medicineUseType);
        dest.writeString(this.classifyIDs);
        // The enum is stored as its ordinal, with -1 standing for null. Because the number is the
        // constant's position, inserting or reordering constants in MedicineSaveType changes which
        // constant a given number maps to on read. For example, a constant at position 2 is
        // written as 2 and read back as values()[2].
        dest.writeInt(this.medicineSaveType == null ? -1 : this.medicineSaveType.ordinal());
        // Each boolean is stored as a byte of 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.isSearch ? (byte) 1 : (byte) 0);
        dest.writeInt(this.medicineType);
        dest.writeByte(this.showBottomBottons ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mGetMedicineAllListService ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showScan ? (byte) 1 : (byte) 0);
        dest.writeString(this.prescriptionType);
        dest.writeString(this.mButtonName);
    }

    /**
     * Field initialisers run before this body, but every field is then overwritten from the
     * parcel; a save type written as null therefore comes back null rather than Medicine_Comment.
     */
    protected MedicineListParams(Parcel in) {
        this.userNumber = in.readLong();
        this.medicineUseType = in.readString();
        this.classifyIDs = in.readString();
        int tmpMedicineSaveType = in.readInt();
        // A value of -1 maps back to null. Any other value indexes values() directly, so a number
        // at or beyond the enum's length throws ArrayIndexOutOfBoundsException.
        this.medicineSaveType = tmpMedicineSaveType == -1 ? null : MedicineDataHelper.MedicineSaveType.values()[tmpMedicineSaveType];
        this.isSearch = in.readByte() != 0;
        this.medicineType = in.readInt();
        this.showBottomBottons = in.readByte() != 0;
        this.mGetMedicineAllListService = in.readByte() != 0;
        this.showScan = in.readByte() != 0;
        this.prescriptionType = in.readString();
        this.mButtonName = in.readString();
    }

    public static final Creator<MedicineListParams> CREATOR = new Creator<MedicineListParams>() {
        @Override
        public MedicineListParams createFromParcel(Parcel source) {
            return new MedicineListParams(source);
        }

        @Override
        public MedicineListParams[] newArray(int size) {
            return new MedicineListParams[size];
        }
    };
}

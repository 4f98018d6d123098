/*
 * Holds a remote-prescribing submission: the drug store patient, the doctor number, an order type,
 * prescription image names, western medicine lines and an optional herbal medicine package. It
 * shares OrderMedicineReq and HerbalMedicinePackageInfoReq with PrescriptionSendReq, so both
 * classes depend on those types staying Parcelable and resolvable through their CREATOR and class
 * loader. writeToParcel and the Parcel constructor walk the six fields in one fixed order, which
 * differs from the declaration order.
 */
package com.brabelor.library.model.remote_prescribing;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfoReq;
import com.brabelor.library.model.clinics.medicine.OrderMedicineReq;

import java.util.List;

/**
 * The sample shows the JSON shape of the medicine lines and the herbal package. A patient id such
 * as 457748299201181701 exceeds the int range, which is why DrugStorePatientID is a long.
 */
public class CommitRemotePrescribingReq implements Parcelable {

    /**
     * DrugStorePatientID : 457748299201181701
     * DoctorUserNumber : 1
     * OrderType : 1
     * Medicines : [{"ID":457613854638514949,"Name":"酸氨克通","Quantity":0,"TotalQuantity":20,"Unit":"片","Instructions":"3次1天","Specifications":"250mg*20片","TakePharmacy":"西药库房","Mode":"口服","PayPrice":36.18,"TotalPrice":36.18,"IsTranSupplierValidity":false},{"ID":457614143966551045,"Name":"头孢克洛(4.5)","Quantity":0,"TotalQuantity":6,"Unit":"瓶","Instructions":"3次1天","Specifications":"750mg(50ml)","TakePharmacy":"西药库房","Mode":"静滴","PayPrice":351.6,"TotalPrice":351.6,"IsTranSupplierValidity":false}]
     * HerbalMedicines : {"PackageID":457614143966551045,"Specifications":1,"Dosage":8,"Instructions":"每天1碗"}
     */

    private long DrugStorePatientID;
    private long DoctorUserNumber;
    private int OrderType;
    /**
     * These are image names for the prescription. They are parcelled second, right after
     * DrugStorePatientID, although they are declared after OrderType.
     */
    private List<String> PrescriptionImgs;
    private List<OrderMedicineReq> Medicines;
    /**
     * This field may be left null: writeParcelable then stores a null marker, and readParcelable
     * returns null.
     */
    private HerbalMedicinePackageInfoReq HerbalMedicines;

    public long getDrugStorePatientID() {
        return DrugStorePatientID;
    }

    public void setDrugStorePatientID(long DrugStorePatientID) {
        this.DrugStorePatientID = DrugStorePatientID;
    }

    public List<String> getPrescriptionImgs() {
        return PrescriptionImgs;
    }

    public void setPrescriptionImgs(List<String> PrescriptionImgs) {
        this.PrescriptionImgs = PrescriptionImgs;
    }

    public long getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public void setDoctorUserNumber(long DoctorUserNumber) {
        this.DoctorUserNumber = DoctorUserNumber;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int OrderType) {
        this.OrderType = OrderType;
    }

    public List<OrderMedicineReq> getMedicines() {
        return Medicines;
    }

    /**
     * Stores the given list reference as is, so later changes made by the caller show up in this
     * request and in what writeToParcel writes.
     */
    public void setMedicines(List<OrderMedicineReq> Medicines) {
        this.Medicines = Medicines;
    }

    public HerbalMedicinePackageInfoReq getHerbalMedicines() {
        return HerbalMedicines;
    }

    public void setHerbalMedicines(HerbalMedicinePackageInfoReq HerbalMedicines) {
        this.HerbalMedicines = HerbalMedicines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is long, string list, long, int, typed list, parcelable. The constructor must
     * consume exactly these types in this order, because a Parcel holds no field names that could
     * realign a misplaced read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.DrugStorePatientID);
        dest.writeStringList(this.PrescriptionImgs);
        dest.writeLong(this.DoctorUserNumber);
        dest.writeInt(this.OrderType);
        dest.writeTypedList(this.Medicines);
        dest.writeParcelable(this.HerbalMedicines, flags);
    }

    public CommitRemotePrescribingReq() {
    }

    /**
     * Each read mirrors the writer at the same position. Reading OrderType before
     * DoctorUserNumber, for instance, would take four bytes of the long as the int and shift every
     * later read.
     */
    protected CommitRemotePrescribingReq(Parcel in) {
        this.DrugStorePatientID = in.readLong();
        this.PrescriptionImgs = in.createStringArrayList();
        this.DoctorUserNumber = in.readLong();
        this.OrderType = in.readInt();
        this.Medicines = in.createTypedArrayList(OrderMedicineReq.CREATOR);
        this.HerbalMedicines = in.readParcelable(HerbalMedicinePackageInfoReq.class.getClassLoader());
    }

    /**
     * This is the entry point the framework uses to rebuild this request. Each createFromParcel
     * call produces a new instance, read from the parcel's current position.
     */
    public static final Creator<CommitRemotePrescribingReq> CREATOR = new Creator<CommitRemotePrescribingReq>() {
        @Override
        public CommitRemotePrescribingReq createFromParcel(Parcel source) {
            return new CommitRemotePrescribingReq(source);
        }

        @Override
        public CommitRemotePrescribingReq[] newArray(int size) {
            return new CommitRemotePrescribingReq[size];
        }
    };
}

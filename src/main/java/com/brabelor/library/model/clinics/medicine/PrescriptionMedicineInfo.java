/*
 * Describes one prescription group: its number, its type code and its medicines, split into a list
 * of finished medicines and two herbal package objects. It is Parcelable, so it can travel inside
 * PushMedicineReq's PrescriptionMedicine list. writeToParcel writes the group number, the type,
 * the typed list and then the two parcelables, and the Parcel constructor reads them back in that
 * same order.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PrescriptionMedicineInfo implements Parcelable {

    private int GroupNumber;

    /**
     * 处方分类 -1：成药；0：饮片;1:颗粒冲剂
     */
    private String PrescriptionType;

    private List<MedicineInfo> FinishMedicines;

    /**
     * HerbalMedicines and GrainMedicines share the HerbalMedicinePackageInfo type, so only their
     * parcel order (HerbalMedicines first) keeps them from swapping on read.
     */
    private HerbalMedicinePackageInfo HerbalMedicines;

    private HerbalMedicinePackageInfo GrainMedicines;

    public int getGroupNumber() {
        return GroupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        GroupNumber = groupNumber;
    }

    /**
     * 处方分类 -1：成药；0：饮片,1：颗粒冲剂
     */
    public String getPrescriptionType() {
        return PrescriptionType;
    }

    /**
     * @param prescriptionType -1：成药；0：饮片;1:颗粒冲剂
     */
    public void setPrescriptionType(String prescriptionType) {
        PrescriptionType = prescriptionType;
    }

    public List<MedicineInfo> getFinishMedicines() {
        return FinishMedicines;
    }

    public void setFinishMedicines(List<MedicineInfo> finishMedicines) {
        FinishMedicines = finishMedicines;
    }

    public HerbalMedicinePackageInfo getHerbalMedicines() {
        return HerbalMedicines;
    }

    public void setHerbalMedicines(HerbalMedicinePackageInfo herbalMedicines) {
        HerbalMedicines = herbalMedicines;
    }

    public HerbalMedicinePackageInfo getGrainMedicines() {
        return GrainMedicines;
    }

    public void setGrainMedicines(HerbalMedicinePackageInfo grainMedicines) {
        GrainMedicines = grainMedicines;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.GroupNumber);
        // The type code is a String, so callers compare text such as "-1" rather than numbers.
        dest.writeString(this.PrescriptionType);
        // writeTypedList writes a count and then each element; a null list is written as -1 and
        // comes back from createTypedArrayList as null, not as an empty list.
        dest.writeTypedList(this.FinishMedicines);
        dest.writeParcelable(this.HerbalMedicines, flags);
        dest.writeParcelable(this.GrainMedicines, flags);
    }

    public PrescriptionMedicineInfo() {
    }

    protected PrescriptionMedicineInfo(Parcel in) {
        this.GroupNumber = in.readInt();
        this.PrescriptionType = in.readString();
        this.FinishMedicines = in.createTypedArrayList(MedicineInfo.CREATOR);
        // readParcelable uses this class loader to load the class named in the parcel; a null
        // written by writeParcelable reads back as null.
        this.HerbalMedicines = in.readParcelable(HerbalMedicinePackageInfo.class.getClassLoader());
        this.GrainMedicines = in.readParcelable(HerbalMedicinePackageInfo.class.getClassLoader());
    }

    public static final Creator<PrescriptionMedicineInfo> CREATOR = new Creator<PrescriptionMedicineInfo>() {
        @Override
        public PrescriptionMedicineInfo createFromParcel(Parcel source) {
            return new PrescriptionMedicineInfo(source);
        }

        @Override
        public PrescriptionMedicineInfo[] newArray(int size) {
            return new PrescriptionMedicineInfo[size];
        }
    };
}

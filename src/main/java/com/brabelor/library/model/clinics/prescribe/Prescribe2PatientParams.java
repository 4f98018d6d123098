/*
 * Collects a prescription payload, made Parcelable: user number, drug store, inquiry data, payment
 * and display fields, image remarks, and a list of per-type medicine groups. The nested
 * PrescriptionMedicineParam describes one group, holding finished medicines as a list plus two
 * herbal-package slots. Parceling descends through the nested types: the outer writeToParcel
 * writes the groups with writeTypedList, and each group writes its own medicines and packages. The
 * Parcel constructors then read everything back in the same order, so any new field must go into
 * both the write and read methods at the same position.
 */
package com.brabelor.library.model.clinics.prescribe;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.inquiry_form.InquiryRes;

import java.util.List;

public class Prescribe2PatientParams implements Parcelable {

    private long UserNumber;
    private DrugStoreData DrugStore;
    private boolean MedicineHide;
    /**
     * Starts with a fixed default text so a newly built object already has a value; the Parcel
     * constructor replaces it with whatever was written, including null.
     */
    private String HealthyType = "问诊";
    private InquiryRes InquiryInfos;
    private String DrugStoreMode;
    private long FromID;
    private String PayFee;
    /**
     * Written with writeTypedList and read back with createTypedArrayList, so a null list stays
     * null after a round trip and an empty list stays empty.
     */
    private List<PrescriptionMedicineParam> PrescriptionMedicine;
    private List<ImageRemarkReq> PrescriptionImages;
    private String OrderDetailsShow;
    private String PayType;
    private String PrescriptionShow;

    public String getPrescriptionShow() {
        return PrescriptionShow;
    }

    public void setPrescriptionShow(String prescriptionShow) {
        PrescriptionShow = prescriptionShow;
    }

    public String getOrderDetailsShow() {
        return OrderDetailsShow;
    }

    public void setOrderDetailsShow(String orderDetailsShow) {
        OrderDetailsShow = orderDetailsShow;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public List<ImageRemarkReq> getPrescriptionImages() {
        return PrescriptionImages;
    }

    public void setPrescriptionImages(List<ImageRemarkReq> PrescriptionImages) {
        this.PrescriptionImages = PrescriptionImages;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long UserNumber) {
        this.UserNumber = UserNumber;
    }

    public DrugStoreData getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreData DrugStore) {
        this.DrugStore = DrugStore;
    }

    public boolean isMedicineHide() {
        return MedicineHide;
    }

    public void setMedicineHide(boolean MedicineHide) {
        this.MedicineHide = MedicineHide;
    }

    public String getHealthyType() {
        return HealthyType;
    }

    public void setHealthyType(String HealthyType) {
        this.HealthyType = HealthyType;
    }

    public InquiryRes getInquiryInfos() {
        return InquiryInfos;
    }

    public void setInquiryInfos(InquiryRes inquiryInfos) {
        InquiryInfos = inquiryInfos;
    }

    public String getDrugStoreMode() {
        return DrugStoreMode;
    }

    public void setDrugStoreMode(String drugStoreMode) {
        DrugStoreMode = drugStoreMode;
    }

    public long getFromID() {
        return FromID;
    }

    public void setFromID(long fromID) {
        FromID = fromID;
    }

    public String getPayFee() {
        return PayFee;
    }

    public void setPayFee(String payFee) {
        PayFee = payFee;
    }

    public List<PrescriptionMedicineParam> getPrescriptionMedicine() {
        return PrescriptionMedicine;
    }

    public void setPrescriptionMedicine(List<PrescriptionMedicineParam> PrescriptionMedicine) {
        this.PrescriptionMedicine = PrescriptionMedicine;
    }

    /**
     * One group of medicines under a prescription type string. FinishMedicines is a list, while
     * HerbalMedicines and GrainMedicines are single package objects that may be null.
     */
    public static class PrescriptionMedicineParam implements Parcelable {
        /**
         * Held only in memory: writeToParcel does not write it, so every copy rebuilt from a
         * parcel starts with isExpand false.
         */
        private boolean isExpand;

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        private String PrescriptionType;
        private List<MedicineData> FinishMedicines;
        private HerbalMedicinePackageInfo HerbalMedicines;
        private HerbalMedicinePackageInfo GrainMedicines;

        public String getPrescriptionType() {
            return PrescriptionType;
        }

        public void setPrescriptionType(String PrescriptionType) {
            this.PrescriptionType = PrescriptionType;
        }

        public List<MedicineData> getFinishMedicines() {
            return FinishMedicines;
        }

        public void setFinishMedicines(List<MedicineData> finishMedicines) {
            FinishMedicines = finishMedicines;
        }

        public HerbalMedicinePackageInfo getHerbalMedicines() {
            return HerbalMedicines;
        }

        public void setHerbalMedicines(HerbalMedicinePackageInfo HerbalMedicines) {
            this.HerbalMedicines = HerbalMedicines;
        }

        public HerbalMedicinePackageInfo getGrainMedicines() {
            return GrainMedicines;
        }

        public void setGrainMedicines(HerbalMedicinePackageInfo grainMedicines) {
            GrainMedicines = grainMedicines;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.PrescriptionType);
            // writeTypedList writes the size and each element's fields directly, without class
            // names, which is why the read side needs MedicineData.CREATOR instead of a class
            // loader.
            dest.writeTypedList(this.FinishMedicines);
            // The two package slots use writeParcelable, which stores the class name and accepts
            // null; they are read back in the same order, herbal first, then grain.
            dest.writeParcelable(this.HerbalMedicines, flags);
            dest.writeParcelable(this.GrainMedicines, flags);
        }

        public PrescriptionMedicineParam() {
        }

        protected PrescriptionMedicineParam(Parcel in) {
            this.PrescriptionType = in.readString();
            this.FinishMedicines = in.createTypedArrayList(MedicineData.CREATOR);
            this.HerbalMedicines = in.readParcelable(HerbalMedicinePackageInfo.class.getClassLoader());
            this.GrainMedicines = in.readParcelable(HerbalMedicinePackageInfo.class.getClassLoader());
        }

        public static final Parcelable.Creator<PrescriptionMedicineParam> CREATOR = new Parcelable.Creator<PrescriptionMedicineParam>() {
            public PrescriptionMedicineParam createFromParcel(Parcel source) {
                return new PrescriptionMedicineParam(source);
            }

            public PrescriptionMedicineParam[] newArray(int size) {
                return new PrescriptionMedicineParam[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel layout: long, drug store, flag byte, type string, inquiry
        // info, mode, long, fee, the two typed lists, then three strings; the Parcel constructor
        // reads the identical sequence.
        dest.writeLong(this.UserNumber);
        dest.writeParcelable(this.DrugStore, flags);
        // Stored as 1 or 0 because Parcel has no boolean writer; read back as true for any
        // non-zero byte.
        dest.writeByte(this.MedicineHide ? (byte) 1 : (byte) 0);
        dest.writeString(this.HealthyType);
        dest.writeParcelable(this.InquiryInfos, flags);
        dest.writeString(this.DrugStoreMode);
        dest.writeLong(this.FromID);
        dest.writeString(this.PayFee);
        // Both lists are typed, so their element classes must expose CREATOR fields, which the
        // constructor passes to createTypedArrayList.
        dest.writeTypedList(this.PrescriptionMedicine);
        dest.writeTypedList(this.PrescriptionImages);
        dest.writeString(this.OrderDetailsShow);
        dest.writeString(this.PayType);
        dest.writeString(this.PrescriptionShow);
    }

    public Prescribe2PatientParams() {
    }

    protected Prescribe2PatientParams(Parcel in) {
        this.UserNumber = in.readLong();
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
        this.MedicineHide = in.readByte() != 0;
        this.HealthyType = in.readString();
        // InquiryRes was written with writeParcelable, so it is read with a class loader; a null
        // value that was written reads back as null.
        this.InquiryInfos = in.readParcelable(InquiryRes.class.getClassLoader());
        this.DrugStoreMode = in.readString();
        this.FromID = in.readLong();
        this.PayFee = in.readString();
        // Each group is rebuilt through PrescriptionMedicineParam.CREATOR, which reads its own
        // medicines and packages from the same parcel before the images list is reached.
        this.PrescriptionMedicine = in.createTypedArrayList(PrescriptionMedicineParam.CREATOR);
        this.PrescriptionImages = in.createTypedArrayList(ImageRemarkReq.CREATOR);
        this.OrderDetailsShow = in.readString();
        this.PayType = in.readString();
        this.PrescriptionShow = in.readString();
    }

    public static final Parcelable.Creator<Prescribe2PatientParams> CREATOR = new Parcelable.Creator<Prescribe2PatientParams>() {
        @Override
        public Prescribe2PatientParams createFromParcel(Parcel source) {
            return new Prescribe2PatientParams(source);
        }

        @Override
        public Prescribe2PatientParams[] newArray(int size) {
            return new Prescribe2PatientParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

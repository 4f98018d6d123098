/*
 * Holds summary figures for one medicine (general name, producer, norms, product name, a level
 * image string and five int counters) and makes them Parcelable. Accessors only store and return
 * values. No counter is derived from another here, so any relation between Count, SubmitCount,
 * UnSubmitCount and FinishCount is left to whoever fills the object. writeToParcel and the Parcel
 * constructor share one positional layout.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicineTotalRes implements Parcelable {


    private String MedicineGeneralName;
    private String MedicineProducer;
    private String MedicineNorms;
    private int PopularizeRate;
    private int FinishCount;
    private int SubmitCount;
    private int Count;
    private int UnSubmitCount;
    private String LevelImage;
    /**
     * Declared last together with LevelImage, and also parceled after it at the end of the layout.
     */
    private String MedicineProductName;

    public String getMedicineProductName() {
        return MedicineProductName;
    }

    public void setMedicineProductName(String medicineProductName) {
        MedicineProductName = medicineProductName;
    }

    public String getLevelImage() {
        return LevelImage;
    }

    public void setLevelImage(String levelImage) {
        LevelImage = levelImage;
    }

    public String getMedicineGeneralName() {
        return MedicineGeneralName;
    }

    public void setMedicineGeneralName(String medicineGeneralName) {
        MedicineGeneralName = medicineGeneralName;
    }

    public String getMedicineProducer() {
        return MedicineProducer;
    }

    public void setMedicineProducer(String medicineProducer) {
        MedicineProducer = medicineProducer;
    }

    public String getMedicineNorms() {
        return MedicineNorms;
    }

    public void setMedicineNorms(String medicineNorms) {
        MedicineNorms = medicineNorms;
    }

    public int getPopularizeRate() {
        return PopularizeRate;
    }

    public void setPopularizeRate(int popularizeRate) {
        PopularizeRate = popularizeRate;
    }

    public int getFinishCount() {
        return FinishCount;
    }

    public void setFinishCount(int finishCount) {
        FinishCount = finishCount;
    }

    public int getSubmitCount() {
        return SubmitCount;
    }

    public void setSubmitCount(int submitCount) {
        SubmitCount = submitCount;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public int getUnSubmitCount() {
        return UnSubmitCount;
    }

    public void setUnSubmitCount(int unSubmitCount) {
        UnSubmitCount = unSubmitCount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is three strings, then the five ints PopularizeRate, FinishCount, SubmitCount,
        // Count and UnSubmitCount, then LevelImage and MedicineProductName. Because all five ints
        // share one type, swapping two of them here or in the reader would not fail; it would
        // silently exchange their values.
        dest.writeString(this.MedicineGeneralName);
        dest.writeString(this.MedicineProducer);
        dest.writeString(this.MedicineNorms);
        dest.writeInt(this.PopularizeRate);
        dest.writeInt(this.FinishCount);
        dest.writeInt(this.SubmitCount);
        dest.writeInt(this.Count);
        dest.writeInt(this.UnSubmitCount);
        dest.writeString(this.LevelImage);
        dest.writeString(this.MedicineProductName);
    }

    public MedicineTotalRes() {
    }

    protected MedicineTotalRes(Parcel in) {
        // Reads in the exact write order. For instance, an object written with FinishCount 3 and
        // SubmitCount 7 is rebuilt with the same pair only while both sides keep FinishCount
        // before SubmitCount.
        this.MedicineGeneralName = in.readString();
        this.MedicineProducer = in.readString();
        this.MedicineNorms = in.readString();
        this.PopularizeRate = in.readInt();
        this.FinishCount = in.readInt();
        this.SubmitCount = in.readInt();
        this.Count = in.readInt();
        this.UnSubmitCount = in.readInt();
        this.LevelImage = in.readString();
        this.MedicineProductName = in.readString();
    }

    /**
     * CREATOR builds single objects through the protected constructor, and newArray returns arrays
     * of the requested size with all elements null.
     */
    public static final Parcelable.Creator<MedicineTotalRes> CREATOR = new Parcelable.Creator<MedicineTotalRes>() {
        @Override
        public MedicineTotalRes createFromParcel(Parcel source) {
            return new MedicineTotalRes(source);
        }

        @Override
        public MedicineTotalRes[] newArray(int size) {
            return new MedicineTotalRes[size];
        }
    };
}

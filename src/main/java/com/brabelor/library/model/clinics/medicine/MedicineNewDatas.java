/*
 * Groups a list of MedicineNewInfo entries under an id, a dosage number and a general name, and
 * parcels the whole group. Each list element is written and rebuilt through MedicineNewInfo's own
 * Parcelable code.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MedicineNewDatas implements Parcelable {
    private long ID;
    private double DosageNumber;
    private String GeneralName;
    private List<MedicineNewInfo> Medicines;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public double getDosageNumber() {
        return DosageNumber;
    }

    public void setDosageNumber(double dosageNumber) {
        DosageNumber = dosageNumber;
    }

    public String getGeneralName() {
        return GeneralName;
    }

    public void setGeneralName(String generalName) {
        GeneralName = generalName;
    }

    public List<MedicineNewInfo> getMedicines() {
        return Medicines;
    }

    public void setMedicines(List<MedicineNewInfo> medicines) {
        Medicines = medicines;
    }

    public MedicineNewDatas() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeDouble(this.DosageNumber);
        dest.writeString(this.GeneralName);
        // writeList writes the size and then each element through writeValue; a null list is
        // written as size -1.
        dest.writeList(this.Medicines);
    }

    protected MedicineNewDatas(Parcel in) {
        this.ID = in.readLong();
        this.DosageNumber = in.readDouble();
        this.GeneralName = in.readString();
        // A fresh ArrayList is created before readList fills it. After unparcelling, getMedicines
        // therefore never returns null, and a list written as null comes back empty.
        this.Medicines = new ArrayList<MedicineNewInfo>();
        // The MedicineNewInfo class loader lets readList resolve each parcelled element back to
        // that class through its CREATOR.
        in.readList(this.Medicines, MedicineNewInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<MedicineNewDatas> CREATOR = new Parcelable.Creator<MedicineNewDatas>() {
        @Override
        public MedicineNewDatas createFromParcel(Parcel source) {
            return new MedicineNewDatas(source);
        }

        @Override
        public MedicineNewDatas[] newArray(int size) {
            return new MedicineNewDatas[size];
        }
    };
}

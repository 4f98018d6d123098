/*
 * Bundles a title, an int medicine type and a MedicineDataHelper.MedicineSaveType value, each with
 * a default set at declaration, and parcels them. The enum crosses the Parcel as its ordinal
 * number, with -1 standing for null, and is rebuilt from that number on the reading side.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.utils.helper.MedicineDataHelper;

public class MedicineAllTypeParams implements Parcelable {
    /**
     * Default title used until setTitle is called. The Parcel constructor replaces it with
     * whatever was written, null included.
     */
    private String title = "成药分类";
    private int MedicineType = 0;
    private MedicineDataHelper.MedicineSaveType medicineSaveType = MedicineDataHelper.MedicineSaveType.Medicine_Comment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMedicineType() {
        return MedicineType;
    }

    public void setMedicineType(int medicineType) {
        MedicineType = medicineType;
    }

    public MedicineDataHelper.MedicineSaveType getMedicineSaveType() {
        return medicineSaveType;
    }

    public void setMedicineSaveType(MedicineDataHelper.MedicineSaveType medicineSaveType) {
        this.medicineSaveType = medicineSaveType;
    }

    public MedicineAllTypeParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.MedicineType);
        // An enum cannot be written directly, so its ordinal goes out as an int, and -1 marks a
        // null value.
        dest.writeInt(this.medicineSaveType == null ? -1 : this.medicineSaveType.ordinal());
    }

    protected MedicineAllTypeParams(Parcel in) {
        this.title = in.readString();
        this.MedicineType = in.readInt();
        int tmpMedicineSaveType = in.readInt();
        // values()[n] maps the ordinal back to a constant, so both sides need MedicineSaveType's
        // constants in the same order. Any other number except -1 that lies outside that range
        // throws ArrayIndexOutOfBoundsException.
        this.medicineSaveType = tmpMedicineSaveType == -1 ? null : MedicineDataHelper.MedicineSaveType.values()[tmpMedicineSaveType];
    }

    public static final Parcelable.Creator<MedicineAllTypeParams> CREATOR = new Parcelable.Creator<MedicineAllTypeParams>() {
        @Override
        public MedicineAllTypeParams createFromParcel(Parcel source) {
            return new MedicineAllTypeParams(source);
        }

        @Override
        public MedicineAllTypeParams[] newArray(int size) {
            return new MedicineAllTypeParams[size];
        }
    };
}

/*
 * Response with an update flag, a timestamp and a list of medicine names, exposed through getters
 * and carried as a Parcelable. Fields go over the wire as a byte, a long, then a string list, and
 * the Parcel constructor reads them in that order.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 药品名称库（用于搜索联想）
 */
public class MedicineNameRes implements Parcelable {

    private boolean NeedUpdate;
    private long UpdateTime;
    private List<String> Name;

    public MedicineNameRes() {
    }

    public boolean isNeedUpdate() {
        return NeedUpdate;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public List<String> getName() {
        return Name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean becomes one byte, 1 for true and 0 for false; reading treats any nonzero
        // byte as true.
        dest.writeByte(this.NeedUpdate ? (byte) 1 : (byte) 0);
        dest.writeLong(this.UpdateTime);
        dest.writeStringList(this.Name);
    }

    protected MedicineNameRes(Parcel in) {
        this.NeedUpdate = in.readByte() != 0;
        this.UpdateTime = in.readLong();
        // Name is null after unparceling when a null list was written.
        this.Name = in.createStringArrayList();
    }

    public static final Creator<MedicineNameRes> CREATOR = new Creator<MedicineNameRes>() {
        @Override
        public MedicineNameRes createFromParcel(Parcel source) {
            return new MedicineNameRes(source);
        }

        @Override
        public MedicineNameRes[] newArray(int size) {
            return new MedicineNameRes[size];
        }
    };
}

/*
 * Holds mall configuration: a ChangeMall flag, a pharmacist user number, a hot-search term list
 * and a LIMS flag, and makes them parcelable. Fields are written as ChangeMall,
 * PharmacistUserNumber, HotSearch, LIMS, and the Parcel constructor reads them in exactly that
 * sequence, so a new field must go at the same position in both.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MallConfigData implements Parcelable {
    private boolean ChangeMall;
    private long PharmacistUserNumber;
    //    热门搜索
    private List<String> HotSearch;
    private boolean LIMS;

    public boolean isLIMS() {
        return LIMS;
    }

    public void setLIMS(boolean LIMS) {
        this.LIMS = LIMS;
    }

    public List<String> getHotSearch() {
        return HotSearch;
    }

    public void setHotSearch(List<String> hotSearch) {
        HotSearch = hotSearch;
    }

    public boolean isChangeMall() {
        return ChangeMall;
    }

    public void setChangeMall(boolean changeMall) {
        ChangeMall = changeMall;
    }

    public long getPharmacistUserNumber() {
        return PharmacistUserNumber;
    }

    public void setPharmacistUserNumber(long pharmacistUserNumber) {
        PharmacistUserNumber = pharmacistUserNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.ChangeMall ? (byte) 1 : (byte) 0);
        dest.writeLong(this.PharmacistUserNumber);
        // A null list is written with a negative length and read back as null rather than as an
        // empty list.
        dest.writeStringList(this.HotSearch);
        dest.writeByte(this.LIMS ? (byte) 1 : (byte) 0);
    }

    public MallConfigData() {
    }

    protected MallConfigData(Parcel in) {
        this.ChangeMall = in.readByte() != 0;
        this.PharmacistUserNumber = in.readLong();
        this.HotSearch = in.createStringArrayList();
        this.LIMS = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MallConfigData> CREATOR = new Parcelable.Creator<MallConfigData>() {
        @Override
        public MallConfigData createFromParcel(Parcel source) {
            return new MallConfigData(source);
        }

        @Override
        public MallConfigData[] newArray(int size) {
            return new MallConfigData[size];
        }
    };
}

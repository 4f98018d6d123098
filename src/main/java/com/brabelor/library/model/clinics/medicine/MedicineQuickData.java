/*
 * Carries one medicine entry (identifiers, naming, norms, unit, producer, a count, a state string
 * and pricing values) and makes it Parcelable, so it can be written to and rebuilt from an Android
 * Parcel. Setters and getters only store and return fields. stockoutMedicine is the one computed
 * value, and it hands the state string to AppHelper. writeToParcel and the Parcel constructor
 * share one positional layout of twelve values, so both must change together.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.utils.helper.AppHelper;

public class MedicineQuickData implements Parcelable {

    private long ID;
    private String Name;
    private String ProductName;
    private String Norms;
    private String Unit;
    private String Producer;

    private int count;
    private String state;
    private String HideName;

    public double getUnitNumber() {
        return UnitNumber;
    }

    public void setUnitNumber(double unitNumber) {
        UnitNumber = unitNumber;
    }

    public String get_Price() {
        return _Price;
    }

    public void set_Price(String _Price) {
        this._Price = _Price;
    }

    /**
     * These three fields are declared below their accessors but are parceled last, after HideName,
     * in the order UnitNumber, _Price, UnitNumberUnit.
     */
    private double UnitNumber;
    private String _Price;
    private String UnitNumberUnit;

    public String getHideName() {
        return HideName;
    }

    public void setHideName(String hideName) {
        HideName = hideName;
    }

    /**
     * The result comes entirely from AppHelper.stockoutMedicine applied to the raw state. On a
     * fresh object, state is null until setState or a Parcel read fills it.
     */
    public boolean stockoutMedicine() {
        return AppHelper.stockoutMedicine(state);
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getNorms() {
        return Norms;
    }

    public void setNorms(String Norms) {
        this.Norms = Norms;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public String getProducer() {
        return Producer;
    }

    public void setProducer(String Producer) {
        this.Producer = Producer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is the long ID, five strings, the int count, state, HideName, the double
        // UnitNumber, then _Price and UnitNumberUnit. Null strings are written as null markers and
        // come back as null.
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeString(this.ProductName);
        dest.writeString(this.Norms);
        dest.writeString(this.Unit);
        dest.writeString(this.Producer);
        dest.writeInt(this.count);
        dest.writeString(this.state);
        dest.writeString(this.HideName);
        dest.writeDouble(this.UnitNumber);
        dest.writeString(this._Price);
        dest.writeString(this.UnitNumberUnit);
    }

    public MedicineQuickData() {
    }

    /**
     * Reads the twelve values in exactly the write order. Parcel reads are positional, so swapping
     * two lines would, for example, feed the count int into the wrong field and misalign every
     * later read.
     */
    protected MedicineQuickData(Parcel in) {
        this.ID = in.readLong();
        this.Name = in.readString();
        this.ProductName = in.readString();
        this.Norms = in.readString();
        this.Unit = in.readString();
        this.Producer = in.readString();
        this.count = in.readInt();
        this.state = in.readString();
        this.HideName = in.readString();
        this.UnitNumber = in.readDouble();
        this._Price = in.readString();
        this.UnitNumberUnit = in.readString();
    }

    public static final Creator<MedicineQuickData> CREATOR = new Creator<MedicineQuickData>() {
        @Override
        public MedicineQuickData createFromParcel(Parcel source) {
            return new MedicineQuickData(source);
        }

        @Override
        public MedicineQuickData[] newArray(int size) {
            return new MedicineQuickData[size];
        }
    };
}

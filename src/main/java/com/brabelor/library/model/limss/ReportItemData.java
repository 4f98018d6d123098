/*
 * Holds one line of a report (an ID plus name, result, ResultTap, reference value and unit
 * strings) and parcels it. ReportData writes lists of these with writeTypedList, which calls this
 * class's writeToParcel for each element.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportItemData implements Parcelable {

    private long ID;
    private String Name;
    private String Result;
    private String ResultTap;
    /**
     * Result, ReferenceValue and Unit are free text, and nothing here compares the result with the
     * reference value.
     */
    private String ReferenceValue;
    private String Unit;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getResultTap() {
        return ResultTap;
    }

    public void setResultTap(String resultTap) {
        ResultTap = resultTap;
    }

    public String getReferenceValue() {
        return ReferenceValue;
    }

    public void setReferenceValue(String referenceValue) {
        ReferenceValue = referenceValue;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Elements of a typed list carry no class name, so the values written here must match this
        // class's constructor exactly. The single long comes first and the five strings follow in
        // declared order.
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeString(this.Result);
        dest.writeString(this.ResultTap);
        dest.writeString(this.ReferenceValue);
        dest.writeString(this.Unit);
    }

    /**
     * Leaves ID at 0 and all five strings null, and each null string is parcelled as null.
     */
    public ReportItemData() {}

    protected ReportItemData(Parcel in) {
        this.ID = in.readLong();
        this.Name = in.readString();
        this.Result = in.readString();
        this.ResultTap = in.readString();
        this.ReferenceValue = in.readString();
        this.Unit = in.readString();
    }

    public static final Creator<ReportItemData> CREATOR = new Creator<ReportItemData>() {
        @Override
        public ReportItemData createFromParcel(Parcel source) {
            return new ReportItemData(source);
        }

        @Override
        public ReportItemData[] newArray(int size) {
            return new ReportItemData[size];
        }
    };
}

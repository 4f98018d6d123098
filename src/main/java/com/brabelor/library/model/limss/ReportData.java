/*
 * Holds one report, made of an ID, a sample number, an abnormal count and a typed list of
 * ReportItemData rows. It parcels the whole report, rows included, so it can travel between
 * Android components as one object.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportData implements Parcelable {

    private long ID;
    private String SampleNumber;
    /**
     * AbnormalCount is stored as given and is not computed from ReportItems, so nothing here keeps
     * it equal to any count over the rows.
     */
    private int AbnormalCount;
    private List<ReportItemData> ReportItems;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getSampleNumber() {
        return SampleNumber;
    }

    public void setSampleNumber(String sampleNumber) {
        SampleNumber = sampleNumber;
    }

    public int getAbnormalCount() {
        return AbnormalCount;
    }

    public void setAbnormalCount(int abnormalCount) {
        AbnormalCount = abnormalCount;
    }

    public List<ReportItemData> getReportItems() {
        return ReportItems;
    }

    public void setReportItems(List<ReportItemData> reportItems) {
        ReportItems = reportItems;
    }


    public ReportData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.SampleNumber);
        dest.writeInt(this.AbnormalCount);
        dest.writeTypedList(this.ReportItems);
    }

    protected ReportData(Parcel in) {
        this.ID = in.readLong();
        this.SampleNumber = in.readString();
        this.AbnormalCount = in.readInt();
        // Items are rebuilt through ReportItemData.CREATOR, matching writeTypedList on the writing
        // side. A null list comes back as null.
        this.ReportItems = in.createTypedArrayList(ReportItemData.CREATOR);
    }

    public static final Creator<ReportData> CREATOR = new Creator<ReportData>() {
        @Override
        public ReportData createFromParcel(Parcel source) {
            return new ReportData(source);
        }

        @Override
        public ReportData[] newArray(int size) {
            return new ReportData[size];
        }
    };
}

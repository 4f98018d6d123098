/*
 * Request for one medicine's details in a given mall, carrying the MallData, the medicine ID and
 * two source strings. writeToParcel emits mall, ID, SourceType, SourceData in that order and the
 * protected constructor reads the same order; the nested mall is the only part that carries its
 * class name.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

public class MallMedicineDetailReq implements Parcelable {
    private MallData Mall;
    /**
     * A primitive long, so an unset ID is sent as 0.
     */
    private long MedicineID;
    private String SourceType;
    private String SourceData;

    public MallData getMall() {
        return Mall;
    }

    public void setMall(MallData mall) {
        Mall = mall;
    }

    public long getMedicineID() {
        return MedicineID;
    }

    public void setMedicineID(long medicineID) {
        MedicineID = medicineID;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }

    public String getSourceData() {
        return SourceData;
    }

    public void setSourceData(String sourceData) {
        SourceData = sourceData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null mall is allowed: writeParcelable marks it and readParcelable returns null, after
        // which the long and strings still line up.
        dest.writeParcelable(this.Mall, flags);
        dest.writeLong(this.MedicineID);
        dest.writeString(this.SourceType);
        dest.writeString(this.SourceData);
    }

    public MallMedicineDetailReq() {
    }

    protected MallMedicineDetailReq(Parcel in) {
        this.Mall = in.readParcelable(MallData.class.getClassLoader());
        this.MedicineID = in.readLong();
        this.SourceType = in.readString();
        // Both source strings may be null and stay null after the round trip.
        this.SourceData = in.readString();
    }

    public static final Parcelable.Creator<MallMedicineDetailReq> CREATOR = new Parcelable.Creator<MallMedicineDetailReq>() {
        @Override
        public MallMedicineDetailReq createFromParcel(Parcel source) {
            return new MallMedicineDetailReq(source);
        }

        @Override
        public MallMedicineDetailReq[] newArray(int size) {
            return new MallMedicineDetailReq[size];
        }
    };
}

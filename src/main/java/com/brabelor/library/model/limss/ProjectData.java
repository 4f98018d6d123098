/*
 * Describes one orderable project and passes it through Android Parcels. It carries identity,
 * producer, specification, image reference, three price strings, storage and timing text, an
 * abnormal-report string and a quantity. writeToParcel emits fifteen values and the Parcel
 * constructor, used by CREATOR, reads them back in the same order. LIMSsPreOrderData stores a
 * typed list of these. Prices stay strings, so no arithmetic or rounding happens in this class.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectData implements Parcelable {

    private long ID;
    private String Number;
    private String Name;
    private String ProducerName;
    private long ProducerID;
    private String Norms;
    private String FaceImage;
    /**
     * All three prices are strings, so comparing or summing them needs parsing by the caller. A
     * null or non-numeric value is stored as it is.
     */
    private String Price;
    private String RetailPrice;
    private String SettlementPrice;
    private long MedicineNumber;
    private String PreservationCondition;
    private String TestTime;
    private String ReportAbnormal;
    /**
     * Count starts at 1 for objects made with the no-argument constructor, so a freshly created
     * project counts as one unit. The Parcel constructor overwrites it with the stored value, so a
     * parcelled 0 stays 0 instead of returning to 1.
     */
    private int Count = 1;

    public int getCount() {
        return Count;
    }

    /**
     * No lower bound is enforced, so zero or negative quantities are accepted.
     */
    public void setCount(int count) {
        Count = count;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getReportAbnormal() {
        return ReportAbnormal;
    }

    public void setReportAbnormal(String reportAbnormal) {
        ReportAbnormal = reportAbnormal;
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

    public void setName(String name) {
        Name = name;
    }

    public String getProducerName() {
        return ProducerName;
    }

    public void setProducerName(String producerName) {
        ProducerName = producerName;
    }

    public long getProducerID() {
        return ProducerID;
    }

    public void setProducerID(long producerID) {
        ProducerID = producerID;
    }

    public String getNorms() {
        return Norms;
    }

    public void setNorms(String norms) {
        Norms = norms;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getRetailPrice() {
        return RetailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        RetailPrice = retailPrice;
    }

    public String getSettlementPrice() {
        return SettlementPrice;
    }

    public void setSettlementPrice(String settlementPrice) {
        SettlementPrice = settlementPrice;
    }

    public long getMedicineNumber() {
        return MedicineNumber;
    }

    public void setMedicineNumber(long medicineNumber) {
        MedicineNumber = medicineNumber;
    }

    public String getPreservationCondition() {
        return PreservationCondition;
    }

    public void setPreservationCondition(String preservationCondition) {
        PreservationCondition = preservationCondition;
    }

    public String getTestTime() {
        return TestTime;
    }

    public void setTestTime(String testTime) {
        TestTime = testTime;
    }


    public ProjectData() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire format is three longs (ID, ProducerID, MedicineNumber), eleven strings and one
        // trailing int. The constructor must read them at the same positions, since Parcel stores
        // no field names to realign by.
        dest.writeLong(this.ID);
        dest.writeString(this.Number);
        dest.writeString(this.Name);
        dest.writeString(this.ProducerName);
        dest.writeLong(this.ProducerID);
        dest.writeString(this.Norms);
        dest.writeString(this.FaceImage);
        dest.writeString(this.Price);
        dest.writeString(this.RetailPrice);
        dest.writeString(this.SettlementPrice);
        dest.writeLong(this.MedicineNumber);
        dest.writeString(this.PreservationCondition);
        dest.writeString(this.TestTime);
        dest.writeString(this.ReportAbnormal);
        dest.writeInt(this.Count);
    }

    protected ProjectData(Parcel in) {
        this.ID = in.readLong();
        this.Number = in.readString();
        this.Name = in.readString();
        this.ProducerName = in.readString();
        this.ProducerID = in.readLong();
        this.Norms = in.readString();
        this.FaceImage = in.readString();
        this.Price = in.readString();
        this.RetailPrice = in.readString();
        this.SettlementPrice = in.readString();
        this.MedicineNumber = in.readLong();
        this.PreservationCondition = in.readString();
        this.TestTime = in.readString();
        this.ReportAbnormal = in.readString();
        // Count is the last value read. A new field written before it must also be read before
        // this line, otherwise Count receives the new field's data.
        this.Count = in.readInt();
    }

    public static final Creator<ProjectData> CREATOR = new Creator<ProjectData>() {
        @Override
        public ProjectData createFromParcel(Parcel source) {
            return new ProjectData(source);
        }

        @Override
        public ProjectData[] newArray(int size) {
            return new ProjectData[size];
        }
    };
}

/*
 * Plain data record for a consumable tied to a project and a producer, with a count, remarks, a
 * ship ID and a sample type, that can be passed between Android components as a Parcel.
 * writeToParcel emits thirteen values, and the Parcel constructor must read the same thirteen in
 * the same order and with the same types, or every later field shifts. ConsumableListRes and
 * LIMOfficialPreOrderRes rebuild their lists of this type through CREATOR.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsumableData  implements Parcelable {
    private long ID;
    private long ProjectID;
    private String Name;
    private String Norms;
    private String FaceImage;
    private long ProducerID;
    private String ProducerName;
    private String PreservationCondition;
    /**
     * Stored as an int and moved with writeInt and readInt; changing its type means changing both
     * calls, or the reads that follow go out of step.
     */
    private int Count;
    private String BindNumber;
    private String Remarks;
    /**
     * ShipID and SampleType are also written and read last, after Remarks; appending new fields
     * the same way keeps every earlier position in the parcel unchanged.
     */
    private long ShipID;
    private String SampleType;


    public long getShipID() {
        return ShipID;
    }

    public void setShipID(long shipID) {
        ShipID = shipID;
    }

    public String getSampleType() {
        return SampleType;
    }

    public void setSampleType(String sampleType) {
        SampleType = sampleType;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public long getProjectID() {
        return ProjectID;
    }

    public void setProjectID(long projectID) {
        ProjectID = projectID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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

    public long getProducerID() {
        return ProducerID;
    }

    public void setProducerID(long producerID) {
        ProducerID = producerID;
    }

    public String getProducerName() {
        return ProducerName;
    }

    public void setProducerName(String producerName) {
        ProducerName = producerName;
    }

    public String getPreservationCondition() {
        return PreservationCondition;
    }

    public void setPreservationCondition(String preservationCondition) {
        PreservationCondition = preservationCondition;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getBindNumber() {
        return BindNumber;
    }

    public void setBindNumber(String bindNumber) {
        BindNumber = bindNumber;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special marshalling flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence holds four longs (ID, ProjectID, ProducerID, ShipID), one int (Count) and
        // eight strings, interleaved as below; the Parcel constructor repeats it call for call.
        dest.writeLong(this.ID);
        dest.writeLong(this.ProjectID);
        dest.writeString(this.Name);
        dest.writeString(this.Norms);
        dest.writeString(this.FaceImage);
        dest.writeLong(this.ProducerID);
        dest.writeString(this.ProducerName);
        dest.writeString(this.PreservationCondition);
        // Count sits between the strings PreservationCondition and BindNumber, so the reader has
        // to call readInt at exactly this point.
        dest.writeInt(this.Count);
        dest.writeString(this.BindNumber);
        dest.writeString(this.Remarks);
        dest.writeLong(this.ShipID);
        dest.writeString(this.SampleType);
    }

    public ConsumableData() {
    }

    /**
     * Reads strictly in write order. Swapping two readString calls, such as Name and Norms, would
     * still run but would store each value in the other field, since strings in a Parcel carry no
     * field names.
     */
    protected ConsumableData(Parcel in) {
        this.ID = in.readLong();
        this.ProjectID = in.readLong();
        this.Name = in.readString();
        this.Norms = in.readString();
        this.FaceImage = in.readString();
        this.ProducerID = in.readLong();
        this.ProducerName = in.readString();
        this.PreservationCondition = in.readString();
        this.Count = in.readInt();
        this.BindNumber = in.readString();
        this.Remarks = in.readString();
        this.ShipID = in.readLong();
        this.SampleType = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR so Parcel can find it when rebuilding this type;
     * typed-list calls in the other models use it directly.
     */
    public static final Parcelable.Creator<ConsumableData> CREATOR = new Parcelable.Creator<ConsumableData>() {
        @Override
        public ConsumableData createFromParcel(Parcel source) {
            return new ConsumableData(source);
        }

        @Override
        public ConsumableData[] newArray(int size) {
            return new ConsumableData[size];
        }
    };
}

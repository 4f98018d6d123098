/*
 * Holds a herbal medicine package request and moves it through an Android Parcel: four int usage
 * counts, usage and use-time text, a drug count, a remark, a list of HerbalMedicineInfoReq items,
 * a producer ID and name, an int whole-package value, and a use-time value and unit. Getters and
 * setters only return and store fields, with no checks. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must handle all fourteen fields in the same order and
 * with the same types. CREATOR is the entry point Android uses to rebuild instances from a Parcel.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HerbalMedicinePackageInfoReq implements Parcelable {
    private int UsageDay;
    private int UsageDayAgent;
    private int UsageAgent;
    private int UsageAgentTime;
    private String Usage;
    private String UseTime;
    private int DrugsNumber;
    private String Remark;
    /**
     * Each element is parcelled through HerbalMedicineInfoReq.CREATOR. A null list comes back as
     * null after a Parcel round trip, and an empty list comes back as an empty ArrayList.
     */
    private List<HerbalMedicineInfoReq> HerbalMedicineInfo;
    /**
     * Kept as a long here, while MedicineClassifyReq and MedicineData store MedicineProducerID as
     * a String, so moving the value between them needs an explicit conversion.
     */
    private long MedicineProducerID;
    private int WholePackage;
    private String MedicineProducerName;
    private String UseTimeValue;
    private String UseTimeUnit;

    public int getUsageDay() {
        return UsageDay;
    }

    public void setUsageDay(int usageDay) {
        UsageDay = usageDay;
    }

    public int getUsageDayAgent() {
        return UsageDayAgent;
    }

    public void setUsageDayAgent(int usageDayAgent) {
        UsageDayAgent = usageDayAgent;
    }

    public int getUsageAgent() {
        return UsageAgent;
    }

    public void setUsageAgent(int usageAgent) {
        UsageAgent = usageAgent;
    }

    public int getUsageAgentTime() {
        return UsageAgentTime;
    }

    public void setUsageAgentTime(int usageAgentTime) {
        UsageAgentTime = usageAgentTime;
    }

    public String getUsage() {
        return Usage;
    }

    public void setUsage(String usage) {
        Usage = usage;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }

    public int getDrugsNumber() {
        return DrugsNumber;
    }

    public void setDrugsNumber(int drugsNumber) {
        DrugsNumber = drugsNumber;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public List<HerbalMedicineInfoReq> getHerbalMedicineInfo() {
        return HerbalMedicineInfo;
    }

    public void setHerbalMedicineInfo(List<HerbalMedicineInfoReq> herbalMedicineInfo) {
        HerbalMedicineInfo = herbalMedicineInfo;
    }

    public long getMedicineProducerID() {
        return MedicineProducerID;
    }

    public void setMedicineProducerID(long medicineProducerID) {
        MedicineProducerID = medicineProducerID;
    }

    public int getWholePackage() {
        return WholePackage;
    }

    public void setWholePackage(int wholePackage) {
        WholePackage = wholePackage;
    }

    public String getMedicineProducerName() {
        return MedicineProducerName;
    }

    public void setMedicineProducerName(String medicineProducerName) {
        MedicineProducerName = medicineProducerName;
    }

    public String getUseTimeValue() {
        return UseTimeValue;
    }

    public void setUseTimeValue(String useTimeValue) {
        UseTimeValue = useTimeValue;
    }

    public String getUseTimeUnit() {
        return UseTimeUnit;
    }

    public void setUseTimeUnit(String useTimeUnit) {
        UseTimeUnit = useTimeUnit;
    }

    /**
     * Leaves every int and long at 0 and every String and the list at null, so callers fill the
     * request through the setters.
     */
    public HerbalMedicinePackageInfoReq() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. A new field must go at the same position here and
        // in the Parcel constructor, or every later field is read from the wrong bytes.
        dest.writeInt(this.UsageDay);
        dest.writeInt(this.UsageDayAgent);
        dest.writeInt(this.UsageAgent);
        dest.writeInt(this.UsageAgentTime);
        dest.writeString(this.Usage);
        dest.writeString(this.UseTime);
        dest.writeInt(this.DrugsNumber);
        dest.writeString(this.Remark);
        // writeTypedList writes a count and then each element's data without its class name, which
        // is why the reader must name HerbalMedicineInfoReq.CREATOR itself.
        dest.writeTypedList(this.HerbalMedicineInfo);
        // Written as 8 bytes with writeLong. Reading it with readInt would shift every field after
        // it.
        dest.writeLong(this.MedicineProducerID);
        dest.writeInt(this.WholePackage);
        dest.writeString(this.MedicineProducerName);
        dest.writeString(this.UseTimeValue);
        dest.writeString(this.UseTimeUnit);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. It is protected, so outside code
     * builds instances from a Parcel through CREATOR.
     */
    protected HerbalMedicinePackageInfoReq(Parcel in) {
        this.UsageDay = in.readInt();
        this.UsageDayAgent = in.readInt();
        this.UsageAgent = in.readInt();
        this.UsageAgentTime = in.readInt();
        this.Usage = in.readString();
        this.UseTime = in.readString();
        this.DrugsNumber = in.readInt();
        this.Remark = in.readString();
        // createTypedArrayList reads the count written by writeTypedList and rebuilds each element
        // with the given creator. A count of -1 yields null.
        this.HerbalMedicineInfo = in.createTypedArrayList(HerbalMedicineInfoReq.CREATOR);
        this.MedicineProducerID = in.readLong();
        this.WholePackage = in.readInt();
        this.MedicineProducerName = in.readString();
        this.UseTimeValue = in.readString();
        this.UseTimeUnit = in.readString();
    }

    /**
     * Android looks up this public static final field named CREATOR by reflection when
     * unparcelling, so its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<HerbalMedicinePackageInfoReq> CREATOR = new Parcelable.Creator<HerbalMedicinePackageInfoReq>() {
        @Override
        public HerbalMedicinePackageInfoReq createFromParcel(Parcel source) {
            return new HerbalMedicinePackageInfoReq(source);
        }

        @Override
        public HerbalMedicinePackageInfoReq[] newArray(int size) {
            // Returns an array of the given size filled with nulls. The Parcel machinery fills it
            // in.
            return new HerbalMedicinePackageInfoReq[size];
        }
    };
}

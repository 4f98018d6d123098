/*
 * Groups a list of HerbalMedicineInfo herbs with settings for the whole package. These are the
 * usage and agent day counts, the agent mode and time as int codes, usage and use-time text, a
 * package count, remarks, a stock state, a reference price and the producing enterprise.
 * stockoutMedicines scans the herb list for three fixed inventory-state strings and reports
 * whether any herb matches. The class is Parcelable and writes the nested list with
 * writeTypedList, so each herb is rebuilt through HerbalMedicineInfo.CREATOR in that class's own
 * format.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HerbalMedicinePackageInfo implements Parcelable {

    private int UsageDay;// 使用天数
    private int UsageDayAgent;// 代煎天数
    /**
     * UsageAgent and UsageAgentTime are ints here but Strings in HerbReckonCountReq, so copying
     * values between the two needs a conversion.
     */
    private int UsageAgent;// 代煎方式

    private int UsageAgentTime;// 代煎时间
    private String Usage;//煎法
    private String UseTime;//使用时间


    /**
     * DrugsNumber starts at 1 for a new object, but the Parcel constructor replaces it with
     * whatever was written, including 0.
     */
    private int DrugsNumber = 1;//方数
    private String Remark;// 备注
    private String Frequency;// 服用
    private List<HerbalMedicineInfo> herbalMedicineInfoList;

    /**
     * This package-level state is only stored and parcelled. stockoutMedicines ignores it and
     * checks each herb's own InventoryState.
     */
    private String InventoryState;//是否在库

    /**
     * showInList defaults to true and travels through the Parcel as one byte, 1 for true and 0 for
     * false.
     */
    private boolean showInList = true;//是否显示在列表
    private String ReferencePrice;//参考价格

    private long MedicineProducerID;//药企ID
    private int WholePackage;//是否整包装 1是 0否
    private String MedicineProducerName;
    private String UseTimeValue;
    private String UseTimeUnit;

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

    public String getReferencePrice() {
        return ReferencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        ReferencePrice = referencePrice;
    }

    public boolean isShowInList() {
        return showInList;
    }

    public void setShowInList(boolean showInList) {
        this.showInList = showInList;
    }



    // 任一草药处于备货中、库存不足或已下架时返回 true
    public boolean stockoutMedicines(){
        // A null or empty herb list returns false at once.
        if(herbalMedicineInfoList!=null&&herbalMedicineInfoList.size()!=0){
            // Stops at the first matching herb. With three herbs where only the second matches,
            // the third is never examined.
            for(HerbalMedicineInfo herbalMedicineInfo:herbalMedicineInfoList){
                String inventoryState = herbalMedicineInfo.getInventoryState();
                // Each literal is on the left of equals, so a herb whose state is null fails all
                // three tests instead of throwing.
                if("\u5907\u8d27\u4e2d".equals(inventoryState)
                        || "\u5e93\u5b58\u4e0d\u8db3".equals(inventoryState)
                        ||"\u5df2\u4e0b\u67b6".equals(inventoryState)){
                    return true;
                }
            }
        }

        // Reached when no herb carries any of the three states, including when every state is
        // null.
        return false;
    }

    public String getInventoryState() {
        return InventoryState;
    }

    public void setInventoryState(String inventoryState) {
        InventoryState = inventoryState;
    }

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

    public String getFrequency() {
        return Frequency;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it also change what
     * stockoutMedicines and writeToParcel see.
     */
    public List<HerbalMedicineInfo> getHerbalMedicineInfo() {
        return herbalMedicineInfoList;
    }

    /**
     * Stores the given reference as it is; a later change to that list by the caller shows up
     * here.
     */
    public void setHerbalMedicineInfo(List<HerbalMedicineInfo> herbalMedicineInfoList) {
        this.herbalMedicineInfoList = herbalMedicineInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.UsageDay);
        dest.writeInt(this.UsageDayAgent);
        dest.writeInt(this.UsageAgent);
        dest.writeInt(this.UsageAgentTime);
        dest.writeString(this.Usage);
        dest.writeString(this.UseTime);
        dest.writeInt(this.DrugsNumber);
        dest.writeString(this.Remark);
        dest.writeString(this.Frequency);
        // writeTypedList writes the list size, or -1 for a null list, then each herb through its
        // own writeToParcel. createTypedArrayList in the Parcel constructor reverses this and
        // yields null for -1.
        dest.writeTypedList(this.herbalMedicineInfoList);
        dest.writeString(this.InventoryState);
        dest.writeByte(this.showInList ? (byte) 1 : (byte) 0);
        dest.writeString(this.ReferencePrice);
        dest.writeLong(this.MedicineProducerID);
        dest.writeInt(this.WholePackage);
        dest.writeString(this.MedicineProducerName);
        dest.writeString(this.UseTimeValue);
        dest.writeString(this.UseTimeUnit);
    }

    public HerbalMedicinePackageInfo() {
    }

    /**
     * Field initializers run before this body, so DrugsNumber is 1 and showInList is true until
     * the reads below replace them. Every read must match writeToParcel in order and type.
     */
    protected HerbalMedicinePackageInfo(Parcel in) {
        this.UsageDay = in.readInt();
        this.UsageDayAgent = in.readInt();
        this.UsageAgent = in.readInt();
        this.UsageAgentTime = in.readInt();
        this.Usage = in.readString();
        this.UseTime = in.readString();
        this.DrugsNumber = in.readInt();
        this.Remark = in.readString();
        this.Frequency = in.readString();
        this.herbalMedicineInfoList = in.createTypedArrayList(HerbalMedicineInfo.CREATOR);
        this.InventoryState = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written for showInList.
        this.showInList = in.readByte() != 0;
        this.ReferencePrice = in.readString();
        this.MedicineProducerID = in.readLong();
        this.WholePackage = in.readInt();
        this.MedicineProducerName = in.readString();
        this.UseTimeValue = in.readString();
        this.UseTimeUnit = in.readString();
    }

    /**
     * Rebuilds packages through the Parcel constructor. newArray only allocates an array of nulls.
     */
    public static final Creator<HerbalMedicinePackageInfo> CREATOR = new Creator<HerbalMedicinePackageInfo>() {
        @Override
        public HerbalMedicinePackageInfo createFromParcel(Parcel source) {
            return new HerbalMedicinePackageInfo(source);
        }

        @Override
        public HerbalMedicinePackageInfo[] newArray(int size) {
            return new HerbalMedicinePackageInfo[size];
        }
    };
}

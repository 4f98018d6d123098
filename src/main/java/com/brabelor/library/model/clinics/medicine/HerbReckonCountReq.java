/*
 * Holds seven usage settings for a herb reckon-count request: a use time with separate value and
 * unit strings, the usage and agent day counts, and the agent mode and time. It carries them
 * through an Android Parcel. Only the two day counts are ints, which default to 0. The five
 * strings stay null until they are set.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

public class HerbReckonCountReq implements Parcelable {

    /**
     * UsageAgent and UsageAgentTime are Strings in this request but ints in
     * HerbalMedicinePackageInfo, so copying between the two types needs a conversion.
     */
    private String UseTime;//使用时间
    private int UsageDay;//使用天数
    private int UsageDayAgent;//代煎天数
    private String UsageAgent;//代煎方式
    private String UsageAgentTime;//代煎时间
    /**
     * UseTimeValue and UseTimeUnit are stored separately from UseTime, and nothing here derives
     * one from the others, so callers must set all three.
     */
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

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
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

    public String getUsageAgent() {
        return UsageAgent;
    }

    public void setUsageAgent(String usageAgent) {
        UsageAgent = usageAgent;
    }

    public String getUsageAgentTime() {
        return UsageAgentTime;
    }

    public void setUsageAgentTime(String usageAgentTime) {
        UsageAgentTime = usageAgentTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the Parcel layout: UseTime, the two ints, the two agent strings, then
        // the value and the unit. UseTimeValue and UseTimeUnit come last even though they are
        // declared earlier.
        dest.writeString(this.UseTime);
        dest.writeInt(this.UsageDay);
        dest.writeInt(this.UsageDayAgent);
        dest.writeString(this.UsageAgent);
        dest.writeString(this.UsageAgentTime);
        dest.writeString(this.UseTimeValue);
        dest.writeString(this.UseTimeUnit);
    }

    public HerbReckonCountReq() {
    }

    /**
     * Each read must match the type at the same position in writeToParcel. A mismatch, such as
     * reading UsageDay with readString, would misalign every field after it.
     */
    protected HerbReckonCountReq(Parcel in) {
        this.UseTime = in.readString();
        this.UsageDay = in.readInt();
        this.UsageDayAgent = in.readInt();
        this.UsageAgent = in.readString();
        this.UsageAgentTime = in.readString();
        this.UseTimeValue = in.readString();
        this.UseTimeUnit = in.readString();
    }

    public static final Creator<HerbReckonCountReq> CREATOR = new Creator<HerbReckonCountReq>() {
        @Override
        public HerbReckonCountReq createFromParcel(Parcel source) {
            return new HerbReckonCountReq(source);
        }

        @Override
        public HerbReckonCountReq[] newArray(int size) {
            return new HerbReckonCountReq[size];
        }
    };
}

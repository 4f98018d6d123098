/*
 * Describes a binding with its state, type and data as strings, plus a boolean flag, and parcels
 * all four values. The write side and the read side both handle BindState, BindType, BindData and
 * then the flag. They must stay in that order because Parcel fields are read by position, not by
 * name.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

public class ClinicsBindDataInfo implements Parcelable {
    private String BindState;
    private String BindType;
    private String BindData;
    private boolean NeedSupplyInquiryInfo;//是否需要补充问诊信息


    public String getBindState() {
        return BindState;
    }

    public void setBindState(String bindState) {
        BindState = bindState;
    }

    public String getBindType() {
        return BindType;
    }

    public void setBindType(String bindType) {
        BindType = bindType;
    }

    public String getBindData() {
        return BindData;
    }

    public void setBindData(String bindData) {
        BindData = bindData;
    }

    public boolean isNeedSupplyInquiryInfo() {
        return NeedSupplyInquiryInfo;
    }

    public void setNeedSupplyInquiryInfo(boolean needSupplyInquiryInfo) {
        NeedSupplyInquiryInfo = needSupplyInquiryInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.BindState);
        dest.writeString(this.BindType);
        dest.writeString(this.BindData);
        // The flag goes out as a single byte after the three strings, and the reader turns any
        // nonzero byte back into true.
        dest.writeByte(this.NeedSupplyInquiryInfo ? (byte) 1 : (byte) 0);
    }

    public ClinicsBindDataInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; swapping two string reads would silently
     * swap their values rather than fail.
     */
    protected ClinicsBindDataInfo(Parcel in) {
        this.BindState = in.readString();
        this.BindType = in.readString();
        this.BindData = in.readString();
        this.NeedSupplyInquiryInfo = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ClinicsBindDataInfo> CREATOR = new Parcelable.Creator<ClinicsBindDataInfo>() {
        @Override
        public ClinicsBindDataInfo createFromParcel(Parcel source) {
            return new ClinicsBindDataInfo(source);
        }

        @Override
        public ClinicsBindDataInfo[] newArray(int size) {
            return new ClinicsBindDataInfo[size];
        }
    };
}

/*
 * Bundles the filters for a paged trial order list query: a DataPager, an application date range,
 * status, mobile number, order ID and doctor name. It copies them through an Android Parcel.
 * writeToParcel fixes the field order, the Parcel constructor reads them back in that same order,
 * and CREATOR connects that constructor to Android's unparceling.
 */
package com.brabelor.library.model.clinics.trial;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.DataPager;

/**
 * 试用订单列表请求
 *
 */
public class TrialListReq implements Parcelable {

    /**
     * 分页器
     */
    private DataPager Pager;
    /**
     * 申请时间开始
     */
    private String BeginDate;
    /**
     * 申请时间结束
     */
    private String EndDate;
    /**
     * 试用状态
     */
    private String TrialStatus;
    /**
     * 手机号码
     */
    private String MobileNumber;
    /**
     * 试用订单编号
     */
    private long ID;
    /**
     * 医生姓名
     */
    private String DoctorName;

    public DataPager getPager() {
        return Pager;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getTrialStatus() {
        return TrialStatus;
    }

    public void setTrialStatus(String trialStatus) {
        TrialStatus = trialStatus;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The pager is nested with writeParcelable, so a null pager is recorded as null and read
        // back as null. The constructor resolves its class through DataPager's class loader.
        dest.writeParcelable(this.Pager, flags);
        dest.writeString(this.BeginDate);
        dest.writeString(this.EndDate);
        // TrialStatus is a String here, unlike the int Status in TrialInfo, so it is parceled as
        // text.
        dest.writeString(this.TrialStatus);
        dest.writeString(this.MobileNumber);
        // ID sits between two strings in the stream. Moving this write without moving the matching
        // readLong in the constructor would misread every field from this point on.
        dest.writeLong(this.ID);
        dest.writeString(this.DoctorName);
    }

    public TrialListReq() {
    }

    protected TrialListReq(Parcel in) {
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        this.BeginDate = in.readString();
        this.EndDate = in.readString();
        this.TrialStatus = in.readString();
        this.MobileNumber = in.readString();
        this.ID = in.readLong();
        this.DoctorName = in.readString();
    }

    public static final Parcelable.Creator<TrialListReq> CREATOR = new Parcelable.Creator<TrialListReq>() {
        @Override
        public TrialListReq createFromParcel(Parcel source) {
            return new TrialListReq(source);
        }

        @Override
        public TrialListReq[] newArray(int size) {
            return new TrialListReq[size];
        }
    };
}

/*
 * Query parameters with paging, user and doctor numbers, type and data strings, a date range, an
 * order state and two string-list filters. writeToParcel lays these out as a nested DataPager,
 * then a long, five strings, a long and two string lists. The Parcel constructor reads them back
 * in exactly that sequence. Any added field must be written and read at the same position, or
 * every later value shifts.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.DataPager;

import java.util.List;

public class UserHealthyReq implements Parcelable {
    /**
     * Pager is parceled as a nested Parcelable, so DataPager must itself implement Parcelable for
     * writeParcelable to accept it.
     */
    private DataPager Pager;
    private long UserNumber;
    private String Type;
    private String Data;
    private String BeginDate;
    private String EndDate;
    private String OrderState;
    /**
     * 医生编号
     */
    private long DoctorUserNumber;
    private List<String> HealthyTypes;
    /**
     * 流程状态
     */
    private List<String> TrialStates;

    public List<String> getTrialStates() {
        return TrialStates;
    }

    public void setTrialStates(List<String> trialStates) {
        this.TrialStates = trialStates;
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String orderState) {
        this.OrderState = orderState;
    }

    public long getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public void setDoctorUserNumber(long doctorUserNumber) {
        this.DoctorUserNumber = doctorUserNumber;
    }

    public List<String> getHealthyTypes() {
        return HealthyTypes;
    }

    public void setHealthyTypes(List<String> healthyTypes) {
        this.HealthyTypes = healthyTypes;
    }

    public DataPager getPager() {
        return Pager;
    }

    public void setPager(DataPager pager) {
        this.Pager = pager;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        this.UserNumber = userNumber;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        this.Data = data;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        this.BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Pager, flags);
        dest.writeLong(this.UserNumber);
        dest.writeString(this.Type);
        dest.writeString(this.Data);
        dest.writeString(this.BeginDate);
        dest.writeString(this.EndDate);
        dest.writeString(this.OrderState);
        dest.writeLong(this.DoctorUserNumber);
        // writeStringList writes the size and then each element. A null list is written as -1, and
        // createStringArrayList turns that back into null, while an empty list comes back as a new
        // empty ArrayList.
        dest.writeStringList(this.HealthyTypes);
        dest.writeStringList(this.TrialStates);
    }

    public UserHealthyReq() {
    }

    protected UserHealthyReq(Parcel in) {
        // readParcelable reads the class name that writeParcelable stored and loads the class
        // through DataPager's class loader, and a null Pager comes back as null.
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        // UserNumber and DoctorUserNumber default to 0 when unset. Both are longs, so readLong
        // must be used at each of their positions to keep the following strings aligned.
        this.UserNumber = in.readLong();
        this.Type = in.readString();
        this.Data = in.readString();
        this.BeginDate = in.readString();
        this.EndDate = in.readString();
        this.OrderState = in.readString();
        this.DoctorUserNumber = in.readLong();
        this.HealthyTypes = in.createStringArrayList();
        this.TrialStates = in.createStringArrayList();
    }

    public static final Creator<UserHealthyReq> CREATOR = new Creator<UserHealthyReq>() {
        @Override
        public UserHealthyReq createFromParcel(Parcel source) {
            return new UserHealthyReq(source);
        }

        @Override
        public UserHealthyReq[] newArray(int size) {
            return new UserHealthyReq[size];
        }
    };
}

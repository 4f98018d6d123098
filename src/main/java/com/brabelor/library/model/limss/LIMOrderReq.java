/*
 * Describes a filtered, paged order query. A nested DataPager holds the paging values, and string
 * fields hold pay state, name, the doctor, seller and patient user numbers, creation date, order
 * state and user role. The two convenience constructors preset only the state filters, and the
 * other filters come from the setters. writeToParcel and the protected Parcel constructor share
 * one fixed field sequence, with Pager first and UserRole last.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.DataPager;

public class LIMOrderReq implements Parcelable {
    private DataPager Pager;

    private String PayState;

    private String Name;

    private String DoctorUserNumber;

    private String SellManUserNumber;

    private String PatientUserNumber;

    private String CreateDate;

    private String OrderState;

    private String UserRole;

    public String getUserRole() {
        return UserRole;
    }

    public void setUserRole(String userRole) {
        UserRole = userRole;
    }

    /**
     * Delegates to the two-argument constructor with a null pay state, so only OrderState is set.
     * Every other filter, Pager included, stays null.
     */
    public LIMOrderReq(String orderState){
        this(orderState,null);
    }

    /**
     * Sets just the two state filters. For example, new LIMOrderReq(s) ends up with OrderState = s
     * and PayState = null.
     */
    public LIMOrderReq(String orderState,String payState){
        OrderState = orderState;
        PayState = payState;
    }

    public String getPatientUserNumber() {
        return PatientUserNumber;
    }

    public void setPatientUserNumber(String patientUserNumber) {
        PatientUserNumber = patientUserNumber;
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String orderState) {
        OrderState = orderState;
    }

    public DataPager getPager() {
        return Pager;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }

    public String getPayState() {
        return PayState;
    }

    public void setPayState(String payState) {
        PayState = payState;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public void setDoctorUserNumber(String doctorUserNumber) {
        DoctorUserNumber = doctorUserNumber;
    }

    public String getSellManUserNumber() {
        return SellManUserNumber;
    }

    public void setSellManUserNumber(String sellManUserNumber) {
        SellManUserNumber = sellManUserNumber;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The no-argument form leaves every filter null, including Pager.
     */
    public LIMOrderReq() {
    }

    /**
     * Pager is written first as a nullable Parcelable, then the eight strings follow in a fixed
     * sequence. The Parcel constructor must read them in that same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Pager, flags);
        dest.writeString(this.PayState);
        dest.writeString(this.Name);
        dest.writeString(this.DoctorUserNumber);
        dest.writeString(this.SellManUserNumber);
        dest.writeString(this.PatientUserNumber);
        dest.writeString(this.CreateDate);
        dest.writeString(this.OrderState);
        dest.writeString(this.UserRole);
    }

    protected LIMOrderReq(Parcel in) {
        // DataPager's class loader resolves the class name stored ahead of the pager. A null pager
        // comes back as null.
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        this.PayState = in.readString();
        this.Name = in.readString();
        this.DoctorUserNumber = in.readString();
        this.SellManUserNumber = in.readString();
        this.PatientUserNumber = in.readString();
        this.CreateDate = in.readString();
        this.OrderState = in.readString();
        // UserRole was written last, so it must also be read last.
        this.UserRole = in.readString();
    }

    public static final Creator<LIMOrderReq> CREATOR = new Creator<LIMOrderReq>() {
        @Override
        public LIMOrderReq createFromParcel(Parcel source) {
            return new LIMOrderReq(source);
        }

        @Override
        public LIMOrderReq[] newArray(int size) {
            return new LIMOrderReq[size];
        }
    };
}

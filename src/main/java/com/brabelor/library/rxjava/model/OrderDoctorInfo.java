/*
 * Extends MavinInfo with an IM account, the doctor's role in the order and the number of people
 * queued ahead. Parceling is layered: the parent writes and reads its own fields first, then this
 * class appends its three. The parent's writeToParcel and Parcel constructor must therefore stay
 * symmetric.
 */
package com.brabelor.library.rxjava.model;

import android.os.Parcel;

import com.brabelor.library.model.cases.MavinInfo;

/**
 * 诊单中的医生信息（专家信息加上诊单中的角色）
 */
public class OrderDoctorInfo extends MavinInfo {

    private String IMAccess;
    private String DoctorType; //医生/导师
    private int BeforeCount; //前面排队人数

    public OrderDoctorInfo() {
    }

    public String getIMAccess() {
        return IMAccess;
    }

    public String getDoctorType() {
        return DoctorType;
    }

    public int getBeforeCount() {
        return BeforeCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super runs first on both write and read, so the parent's fields sit at the front of the
        // Parcel.
        super.writeToParcel(dest, flags);
        dest.writeString(this.IMAccess);
        dest.writeString(this.DoctorType);
        dest.writeInt(this.BeforeCount);
    }

    protected OrderDoctorInfo(Parcel in) {
        super(in);
        this.IMAccess = in.readString();
        this.DoctorType = in.readString();
        this.BeforeCount = in.readInt();
    }

    /**
     * This class needs its own CREATOR so that lists typed as OrderDoctorInfo, as in
     * ClinicsOrderInfo and OrderWorkInfo, rebuild this subclass and not a plain MavinInfo.
     */
    public static final Creator<OrderDoctorInfo> CREATOR = new Creator<OrderDoctorInfo>() {
        @Override
        public OrderDoctorInfo createFromParcel(Parcel source) {
            return new OrderDoctorInfo(source);
        }

        @Override
        public OrderDoctorInfo[] newArray(int size) {
            return new OrderDoctorInfo[size];
        }
    };
}

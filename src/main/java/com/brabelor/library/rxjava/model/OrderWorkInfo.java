/*
 * Describes an ongoing order as a Parcelable: a group IM id, the doctor's user number and the list
 * of order doctors. The doctor list is written with writeTypedList and rebuilt through
 * OrderDoctorInfo.CREATOR. Each element therefore passes through both MavinInfo's and
 * OrderDoctorInfo's parceling.
 */
package com.brabelor.library.rxjava.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 正在进行的诊单
 */
public class OrderWorkInfo implements Parcelable {

    /**
     * The id is kept as a String, so a caller testing for no group must compare text values, not
     * numbers.
     */
    private String IMGroupID; //会诊群组ID，非会诊为空或0
    private long DoctorUserNumber;
    private List<OrderDoctorInfo> OrderDoctor;

    public OrderWorkInfo() {
    }

    public String getIMGroupID() {
        return IMGroupID;
    }

    public long getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public List<OrderDoctorInfo> getOrderDoctor() {
        return OrderDoctor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.IMGroupID);
        dest.writeLong(this.DoctorUserNumber);
        dest.writeTypedList(this.OrderDoctor);
    }

    protected OrderWorkInfo(Parcel in) {
        this.IMGroupID = in.readString();
        this.DoctorUserNumber = in.readLong();
        // A null list written above comes back as null here, not as an empty list.
        this.OrderDoctor = in.createTypedArrayList(OrderDoctorInfo.CREATOR);
    }

    public static final Creator<OrderWorkInfo> CREATOR = new Creator<OrderWorkInfo>() {
        @Override
        public OrderWorkInfo createFromParcel(Parcel source) {
            return new OrderWorkInfo(source);
        }

        @Override
        public OrderWorkInfo[] newArray(int size) {
            return new OrderWorkInfo[size];
        }
    };
}

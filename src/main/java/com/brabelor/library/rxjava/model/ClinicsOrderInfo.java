/*
 * Carries one order's details as a Parcelable: ids, state, price, a public aide flag, its doctors,
 * its result entries and the receive time window. writeToParcel and the Parcel constructor walk
 * the fields in the same order. The nested lists are rebuilt through the element types' CREATORs,
 * so OrderDoctorInfo and ClinicsOrderResult must stay parcelable in step with this class.
 */
package com.brabelor.library.rxjava.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 诊单信息
 */
public class ClinicsOrderInfo implements Parcelable {

    private long OrderID;
    private long DoctorUserNumber;
    private String OrderState;
    /**
     * Price is a double, so fractional amounts may not be exact. It travels through the Parcel
     * with writeDouble and readDouble.
     */
    private double Price;
    private boolean IsPublicAide;
    private List<OrderDoctorInfo> Doctor; //接诊医生（医生/导师）
    private List<ClinicsOrderResult> Result; //病情备注、诊断结果
    /**
     * The receive dates stay as the server's strings, and nothing here parses them.
     */
    private String ReceiveBeginDate; //接诊开始时间
    private String ReceiveEndDate; //接诊结束时间

    public ClinicsOrderInfo() {
    }

    public long getOrderID() {
        return OrderID;
    }

    public long getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public String getOrderState() {
        return OrderState;
    }

    public double getPrice() {
        return Price;
    }

    public boolean isPublicAide() {
        return IsPublicAide;
    }

    public List<OrderDoctorInfo> getDoctor() {
        return Doctor;
    }

    public List<ClinicsOrderResult> getResult() {
        return Result;
    }

    public String getReceiveBeginDate() {
        return ReceiveBeginDate;
    }

    public String getReceiveEndDate() {
        return ReceiveEndDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.OrderID);
        dest.writeLong(this.DoctorUserNumber);
        dest.writeString(this.OrderState);
        dest.writeDouble(this.Price);
        // The flag is stored as one byte, 1 or 0, and the constructor reads any non-zero byte back
        // as true.
        dest.writeByte(this.IsPublicAide ? (byte) 1 : (byte) 0);
        // writeTypedList writes a marker for a null list, and createTypedArrayList turns that
        // marker back into null. A missing Doctor or Result list therefore survives the round trip
        // as null, not as an empty list.
        dest.writeTypedList(this.Doctor);
        dest.writeTypedList(this.Result);
        dest.writeString(this.ReceiveBeginDate);
        dest.writeString(this.ReceiveEndDate);
    }

    protected ClinicsOrderInfo(Parcel in) {
        this.OrderID = in.readLong();
        this.DoctorUserNumber = in.readLong();
        this.OrderState = in.readString();
        this.Price = in.readDouble();
        this.IsPublicAide = in.readByte() != 0;
        // Reads must follow the write order above exactly. Swapping two lines would misread every
        // later field.
        this.Doctor = in.createTypedArrayList(OrderDoctorInfo.CREATOR);
        this.Result = in.createTypedArrayList(ClinicsOrderResult.CREATOR);
        this.ReceiveBeginDate = in.readString();
        this.ReceiveEndDate = in.readString();
    }

    public static final Creator<ClinicsOrderInfo> CREATOR = new Creator<ClinicsOrderInfo>() {
        @Override
        public ClinicsOrderInfo createFromParcel(Parcel source) {
            return new ClinicsOrderInfo(source);
        }

        @Override
        public ClinicsOrderInfo[] newArray(int size) {
            return new ClinicsOrderInfo[size];
        }
    };
}

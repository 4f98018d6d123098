/*
 * Carries the order ID, order type and user role sent with a payment request, and can be passed
 * through a Parcel. The field comments give Appointment/Prescription and Patient/Doctor as the
 * expected values, but the setters accept any string, including null.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一网通OPS支付参数
 */

public class OpsPayReq implements Parcelable
{
    /**
     * 订单ID
     */
    private String OrderID;
    /**
     * 订单类型，预约或处方：Appointment/Prescription
     */
    private String OrderType;
    /**
     * 用户类型，预约用户:Patient 处方用户:Doctor
     */
    private String UserRole;

    public String getUserRole()
    {
        return UserRole;
    }

    public void setUserRole(String userRole)
    {
        UserRole = userRole;
    }

    public String getOrderID()
    {
        return OrderID;
    }

    public void setOrderID(String orderID)
    {
        OrderID = orderID;
    }

    public String getOrderType()
    {
        return OrderType;
    }

    public void setOrderType(String orderType)
    {
        OrderType = orderType;
    }

    public OpsPayReq()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Written as OrderID, OrderType, UserRole, and the Parcel constructor reads the same three
        // strings in this order, so a new field must be added at the same spot on both sides.
        dest.writeString(this.OrderID);
        dest.writeString(this.OrderType);
        dest.writeString(this.UserRole);
    }

    protected OpsPayReq(Parcel in)
    {
        this.OrderID = in.readString();
        this.OrderType = in.readString();
        this.UserRole = in.readString();
    }

    public static final Parcelable.Creator<OpsPayReq> CREATOR = new Parcelable.Creator<OpsPayReq>()
    {
        @Override
        public OpsPayReq createFromParcel(Parcel source)
        {
            return new OpsPayReq(source);
        }

        @Override
        public OpsPayReq[] newArray(int size)
        {
            return new OpsPayReq[size];
        }
    };
}

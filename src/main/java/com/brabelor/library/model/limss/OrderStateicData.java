/*
 * Groups an order summary, made of an order ID, creation date, doctor, seller, count, settlement,
 * a list of per-order items and a payer, and moves it across Android Parcels. Fields are written
 * and read in an order that differs from their declaration order, with CreateDate coming after
 * Settlement on the wire. So the sequence in writeToParcel and the Parcel constructor is what must
 * be kept in step, not the field list. Each nested object is parcelled by its own class.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderStateicData implements Parcelable {

    /**
     * Unlike LIMSsPreOrderData, the order ID here is a string, and the OrderItems entries also
     * carry string order IDs.
     */
    private String OrderID;
    private String CreateDate;
    private DoctorData Doctor;
    private SellManData SellMan;
    /**
     * OrderCount is stored on its own and is neither derived from nor checked against the size of
     * OrderItems.
     */
    private int OrderCount;
    private SettlementData Settlement;
    private List<OrderStaticItemData> OrderItems;
    private PayUserData PayUser;

    public PayUserData getPayUser() {
        return PayUser;
    }

    public void setPayUser(PayUserData payUser) {
        PayUser = payUser;
    }

    public List<OrderStaticItemData> getOrderItems() {
        return OrderItems;
    }

    public void setOrderItems(List<OrderStaticItemData> orderItems) {
        OrderItems = orderItems;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public DoctorData getDoctor() {
        return Doctor;
    }

    public void setDoctor(DoctorData doctor) {
        Doctor = doctor;
    }

    public SellManData getSellMan() {
        return SellMan;
    }

    public void setSellMan(SellManData sellMan) {
        SellMan = sellMan;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    public SettlementData getSettlement() {
        return Settlement;
    }

    public void setSettlement(SettlementData settlement) {
        Settlement = settlement;
    }

    public OrderStateicData() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.OrderID);
        dest.writeParcelable(this.Doctor, flags);
        dest.writeParcelable(this.SellMan, flags);
        dest.writeInt(this.OrderCount);
        dest.writeParcelable(this.Settlement, flags);
        // CreateDate is written fifth, after Settlement. The constructor reads it at the same
        // position, and moving either line alone shifts every later read.
        dest.writeString(this.CreateDate);
        dest.writeTypedList(this.OrderItems);
        dest.writeParcelable(this.PayUser, flags);
    }

    protected OrderStateicData(Parcel in) {
        this.OrderID = in.readString();
        this.Doctor = in.readParcelable(DoctorData.class.getClassLoader());
        this.SellMan = in.readParcelable(SellManData.class.getClassLoader());
        this.OrderCount = in.readInt();
        this.Settlement = in.readParcelable(SettlementData.class.getClassLoader());
        this.CreateDate = in.readString();
        // A null OrderItems list, written as -1, comes back as null, so callers of getOrderItems
        // must handle null as well as empty.
        this.OrderItems = in.createTypedArrayList(OrderStaticItemData.CREATOR);
        this.PayUser = in.readParcelable(PayUserData.class.getClassLoader());
    }

    public static final Creator<OrderStateicData> CREATOR = new Creator<OrderStateicData>() {
        @Override
        public OrderStateicData createFromParcel(Parcel source) {
            return new OrderStateicData(source);
        }

        @Override
        public OrderStateicData[] newArray(int size) {
            return new OrderStateicData[size];
        }
    };
}

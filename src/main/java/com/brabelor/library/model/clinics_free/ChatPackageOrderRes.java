/*
 * Consultation order row that extends CommonObject and adds a user number, name, price, state,
 * creation date and a checked flag. The superclass part is parceled first in both directions, then
 * the class's own fields in a fixed order. Only Checked has a setter; the other fields are
 * read-only once unparceled.
 */
package com.brabelor.library.model.clinics_free;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

/**
 * 咨询诊单
 */
public class ChatPackageOrderRes extends CommonObject {

    private long UserNumber;
    private String Name;
    private double Price;
    private String OrderState;
    private String CreateDate;
    /**
     * Checked is parceled along with the server fields, so a selection made through setChecked
     * survives passing the object between components.
     */
    private boolean Checked; //列表多选时是否选中

    public ChatPackageOrderRes() {
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public String getName() {
        return Name;
    }

    public double getPrice() {
        return Price;
    }

    public String getOrderState() {
        return OrderState;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setChecked(boolean checked) {
        this.Checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Calling super first matches super(in) at the start of the constructor; moving either
        // call would shift every later read.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.UserNumber);
        dest.writeString(this.Name);
        dest.writeDouble(this.Price);
        dest.writeString(this.OrderState);
        dest.writeString(this.CreateDate);
        // Checked is one byte, 1 for true and 0 for false, and is read back as true for any
        // nonzero value.
        dest.writeByte(this.Checked ? (byte) 1 : (byte) 0);
    }

    protected ChatPackageOrderRes(Parcel in) {
        super(in);
        this.UserNumber = in.readLong();
        this.Name = in.readString();
        this.Price = in.readDouble();
        this.OrderState = in.readString();
        this.CreateDate = in.readString();
        this.Checked = in.readByte() != 0;
    }

    public static final Creator<ChatPackageOrderRes> CREATOR = new Creator<ChatPackageOrderRes>() {
        @Override
        public ChatPackageOrderRes createFromParcel(Parcel source) {
            return new ChatPackageOrderRes(source);
        }

        @Override
        public ChatPackageOrderRes[] newArray(int size) {
            return new ChatPackageOrderRes[size];
        }
    };
}

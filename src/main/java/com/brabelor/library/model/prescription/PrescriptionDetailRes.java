/*
 * Holds a prescription order's detail (id, pay URL, prescription images in two forms, a status
 * code with its label, and a share flag) and flattens it into an Android Parcel so it can pass
 * between components. Parcel stores no field names, so writeToParcel and the Parcel constructor
 * must handle the same fields in the same order. CREATOR is what the platform calls to rebuild an
 * instance from those bytes.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PrescriptionDetailRes implements Parcelable {

    private long ID;

    private String PayUrl;

    /**
     * Images as Base64 text, kept alongside PrescriptionImg; either list may be null, and a null
     * list comes back as null after the Parcel round trip.
     */
    private List<String> PrescriptionImgBase64;

    private List<String> PrescriptionImg;

    private int OrderStatus;

    private String OrderStatusString;

    private boolean CanShare;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getPayUrl() {
        return PayUrl;
    }

    public void setPayUrl(String payUrl) {
        PayUrl = payUrl;
    }

    public List<String> getPrescriptionImgBase64() {
        return PrescriptionImgBase64;
    }

    public void setPrescriptionImgBase64(List<String> prescriptionImgBase64) {
        PrescriptionImgBase64 = prescriptionImgBase64;
    }

    public List<String> getPrescriptionImg() {
        return PrescriptionImg;
    }

    public void setPrescriptionImg(List<String> prescriptionImg) {
        PrescriptionImg = prescriptionImg;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getOrderStatusString() {
        return OrderStatusString;
    }

    public void setOrderStatusString(String orderStatusString) {
        OrderStatusString = orderStatusString;
    }

    public boolean isCanShare() {
        return CanShare;
    }

    public void setCanShare(boolean canShare) {
        CanShare = canShare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the layout of the bytes: ID, PayUrl, the two image lists, OrderStatus,
        // OrderStatusString, CanShare; the Parcel constructor reads in exactly this order.
        dest.writeLong(this.ID);
        dest.writeString(this.PayUrl);
        dest.writeStringList(this.PrescriptionImgBase64);
        dest.writeStringList(this.PrescriptionImg);
        dest.writeInt(this.OrderStatus);
        dest.writeString(this.OrderStatusString);
        // The flag is stored as one byte, with true as 1 and false as 0.
        dest.writeByte(this.CanShare ? (byte) 1 : (byte) 0);
    }

    public PrescriptionDetailRes() {
    }

    protected PrescriptionDetailRes(Parcel in) {
        this.ID = in.readLong();
        this.PayUrl = in.readString();
        this.PrescriptionImgBase64 = in.createStringArrayList();
        this.PrescriptionImg = in.createStringArrayList();
        this.OrderStatus = in.readInt();
        this.OrderStatusString = in.readString();
        // Any nonzero byte reads back as true, so a written 1 gives true and a written 0 gives
        // false.
        this.CanShare = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PrescriptionDetailRes> CREATOR = new Parcelable.Creator<PrescriptionDetailRes>() {
        @Override
        public PrescriptionDetailRes createFromParcel(Parcel source) {
            return new PrescriptionDetailRes(source);
        }

        @Override
        public PrescriptionDetailRes[] newArray(int size) {
            return new PrescriptionDetailRes[size];
        }
    };
}

/*
 * Carries one image entry, made of a Url, a Remark text and an OrderNumber, and parcels them as
 * two strings followed by an int. The inquiry classes in this package that hold an Images list
 * parcel its elements through this class's CREATOR.
 */
package com.brabelor.library.model.inquiry_form;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageRemarkReq implements Parcelable {
    private String Url;
    private String Remark;
    private int OrderNumber;

    /**
     * Sets only the Url; Remark stays null and OrderNumber stays 0 until their setters are called.
     */
    public ImageRemarkReq(String url) {
        this.Url = url;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence Url, Remark, OrderNumber must match the reads in the Parcel constructor,
        // since the int is read from wherever the two strings end.
        dest.writeString(this.Url);
        dest.writeString(this.Remark);
        dest.writeInt(this.OrderNumber);
    }

    public ImageRemarkReq() {
    }

    protected ImageRemarkReq(Parcel in) {
        this.Url = in.readString();
        this.Remark = in.readString();
        this.OrderNumber = in.readInt();
    }

    public static final Creator<ImageRemarkReq> CREATOR = new Creator<ImageRemarkReq>() {
        @Override
        public ImageRemarkReq createFromParcel(Parcel source) {
            return new ImageRemarkReq(source);
        }

        @Override
        public ImageRemarkReq[] newArray(int size) {
            return new ImageRemarkReq[size];
        }
    };
}

/*
 * Bundles display and payment options for a prescription flow. The field defaults apply only when
 * an instance is built through the public constructor. A Parcel round trip replaces every default
 * with the written values, read in the order writeToParcel lays them down.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

public class PrescribeConfigParams implements Parcelable {
    public String mPayType = "单独付款";
    public boolean mOrderDetailsShow = true;
    public boolean mHideMedicineName;
    public boolean mPrescriptionShow;
    /**
     * The fee is null by default, and writeString and readString carry null through, so an unset
     * fee stays null after unparceling.
     */
    public String mPayFee = null;

    /*
     * 是否提交到服务器
     */
    public boolean mSubmitServer;

    public PrescribeConfigParams() {
    }

    protected PrescribeConfigParams(Parcel in) {
        this.mPayType = in.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        this.mOrderDetailsShow = in.readByte() != 0;
        this.mHideMedicineName = in.readByte() != 0;
        this.mPrescriptionShow = in.readByte() != 0;
        this.mPayFee = in.readString();
        // mSubmitServer is written last and read last, so any new field must take the same
        // position in both methods.
        this.mSubmitServer = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mPayType);
        dest.writeByte(this.mOrderDetailsShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mHideMedicineName ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mPrescriptionShow ? (byte) 1 : (byte) 0);
        dest.writeString(this.mPayFee);
        dest.writeByte(this.mSubmitServer ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PrescribeConfigParams> CREATOR = new Creator<PrescribeConfigParams>() {
        @Override
        public PrescribeConfigParams createFromParcel(Parcel source) {
            return new PrescribeConfigParams(source);
        }

        @Override
        public PrescribeConfigParams[] newArray(int size) {
            return new PrescribeConfigParams[size];
        }
    };
}

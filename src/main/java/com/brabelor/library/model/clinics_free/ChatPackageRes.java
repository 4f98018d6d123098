/*
 * One consultation package offered by a doctor: name, type, price, three flags, and an expiry
 * amount with its unit, read through getters and carried as a Parcelable. The eight fields are
 * written and read in the same order, with each boolean as one byte. ClinicsChatPackageRes nests
 * several of these.
 */
package com.brabelor.library.model.clinics_free;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 医生的咨询服务套餐
 */
public class ChatPackageRes implements Parcelable {

    private String Name;
    private String PackageType; //图文语音/实时通话/实时视频/全包咨询
    private double Price;
    private boolean State; //是否开通
    private boolean CanBuy;
    private boolean IsBuy; //是否已购买且在有效期内
    /**
     * Expire only has meaning together with ExpireType; the two are stored and parceled
     * separately, with no check between them.
     */
    private int Expire;
    private String ExpireType; //天/月

    public ChatPackageRes() {
    }

    public String getName() {
        return Name;
    }

    public String getPackageType() {
        return PackageType;
    }

    public double getPrice() {
        return Price;
    }

    public boolean isState() {
        return State;
    }

    public boolean isCanBuy() {
        return CanBuy;
    }

    /**
     * isBuy reads the IsBuy field. CanBuy, read by isCanBuy, is a separate flag, and neither is
     * derived from the other.
     */
    public boolean isBuy() {
        return IsBuy;
    }

    public int getExpire() {
        return Expire;
    }

    public String getExpireType() {
        return ExpireType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Name);
        dest.writeString(this.PackageType);
        dest.writeDouble(this.Price);
        // State, CanBuy and IsBuy are written as three consecutive bytes and must be read back in
        // this same order.
        dest.writeByte(this.State ? (byte) 1 : (byte) 0);
        dest.writeByte(this.CanBuy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsBuy ? (byte) 1 : (byte) 0);
        dest.writeInt(this.Expire);
        dest.writeString(this.ExpireType);
    }

    protected ChatPackageRes(Parcel in) {
        this.Name = in.readString();
        this.PackageType = in.readString();
        this.Price = in.readDouble();
        this.State = in.readByte() != 0;
        this.CanBuy = in.readByte() != 0;
        this.IsBuy = in.readByte() != 0;
        this.Expire = in.readInt();
        this.ExpireType = in.readString();
    }

    public static final Creator<ChatPackageRes> CREATOR = new Creator<ChatPackageRes>() {
        @Override
        public ChatPackageRes createFromParcel(Parcel source) {
            return new ChatPackageRes(source);
        }

        @Override
        public ChatPackageRes[] newArray(int size) {
            return new ChatPackageRes[size];
        }
    };
}

/*
 * Parcelable holding four independent on/off flags, each with an is-getter and a setter. All four
 * are false on a new instance. Each flag is packed into one byte on write and unpacked on read.
 * The order is goods-manage, revenue, my-mall, QR-code, which follows the field declarations
 * rather than the order the accessors are written in.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

public class MallPermissionModuleRes implements Parcelable {

    /**
     * These four declarations give the order the Parcel uses. A new flag must be appended at the
     * same position in both writeToParcel and the Parcel constructor.
     */
    private boolean MallGoodsManageModule;
    private boolean MallRevenueModule;
    private boolean MallMyMallModule;
    private boolean MallQrCodeModule;


    public boolean isMallQrCodeModule() {
        return MallQrCodeModule;
    }

    public void setMallQrCodeModule(boolean mallQrCodeModule) {
        MallQrCodeModule = mallQrCodeModule;
    }

    public boolean isMallMyMallModule() {
        return MallMyMallModule;
    }

    public void setMallMyMallModule(boolean mallMyMallModule) {
        MallMyMallModule = mallMyMallModule;
    }

    public boolean isMallGoodsManageModule() {
        return MallGoodsManageModule;
    }

    public void setMallGoodsManageModule(boolean mallGoodsManageModule) {
        MallGoodsManageModule = mallGoodsManageModule;
    }

    public boolean isMallRevenueModule() {
        return MallRevenueModule;
    }

    public void setMallRevenueModule(boolean mallRevenueModule) {
        MallRevenueModule = mallRevenueModule;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes one byte. For example, goods-manage true, revenue false, my-mall true
        // and QR-code false gives the bytes 1, 0, 1, 0.
        dest.writeByte(this.MallGoodsManageModule ? (byte) 1 : (byte) 0);
        dest.writeByte(this.MallRevenueModule ? (byte) 1 : (byte) 0);
        dest.writeByte(this.MallMyMallModule ? (byte) 1 : (byte) 0);
        dest.writeByte(this.MallQrCodeModule ? (byte) 1 : (byte) 0);
    }

    public MallPermissionModuleRes() {
    }

    protected MallPermissionModuleRes(Parcel in) {
        this.MallGoodsManageModule = in.readByte() != 0;
        this.MallRevenueModule = in.readByte() != 0;
        this.MallMyMallModule = in.readByte() != 0;
        this.MallQrCodeModule = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MallPermissionModuleRes> CREATOR = new Parcelable.Creator<MallPermissionModuleRes>() {
        @Override
        public MallPermissionModuleRes createFromParcel(Parcel source) {
            return new MallPermissionModuleRes(source);
        }

        @Override
        public MallPermissionModuleRes[] newArray(int size) {
            return new MallPermissionModuleRes[size];
        }
    };
}

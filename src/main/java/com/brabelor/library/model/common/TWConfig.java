/*
 * Holds the app's startup configuration (server addresses, keys and IDs, feature switches and UI
 * defaults) in public fields and moves it through a Parcel. Callers set the fields directly, with
 * no getters, setters or checks, so any string may be null and every boolean defaults to false.
 * writeToParcel and the Parcel constructor handle nineteen values in one fixed order that mixes
 * strings and flag bytes, and the two must stay in step.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class TWConfig implements Parcelable {

    public String baseUrl;
    public String appHost;
    public String apiKey;
    public String appBrand;

    /**
     * 微信APPID
     */
    public String wxAppId;

    /**
     * 微信是否绑定
     */
    public boolean bindWeiXin;

    /**
     * IM 消息漫游
     */
    public boolean imRoaming;

    /**
     * 显示药品编码
     */
    public boolean medicineView;

    /**
     * 商城
     */
    public boolean mallModule;

    /**
     * 问诊是否开启上传检查单功能
     */
    public boolean inspectionReportEnable;

    /**
     * bugly id
     */
    public String buglyAppId;

    /**
     * Xiao mi push config
     */
    public String pushXiaoMiId;
    /**
     * Each Id and Key pair is written and read as Id then Key.
     */
    public String pushXiaoMiKey;

    /**
     * Mei Zu push config
     */
    public String pushMeiZuId;
    public String pushMeiZuKey;

    /**
     * 开发环境
     */
    public boolean debugMode;

    /**
     * App UA
     */
    public String appUserAgent;

    /**
     * 默认隐私域
     */
    public String realmName;

    /**
     * 登录后默认打开fragment
     */
    public String launchFragment;

    /**
     * Leaves every field at its Java default, null or false, for callers to fill in.
     */
    public TWConfig()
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
        dest.writeString(this.baseUrl);
        dest.writeString(this.appHost);
        dest.writeString(this.apiKey);
        dest.writeString(this.appBrand);
        dest.writeString(this.wxAppId);
        // The five feature booleans are written as consecutive bytes, 1 for true and 0 for false,
        // between wxAppId and buglyAppId.
        dest.writeByte(this.bindWeiXin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.imRoaming ? (byte) 1 : (byte) 0);
        dest.writeByte(this.medicineView ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mallModule ? (byte) 1 : (byte) 0);
        dest.writeByte(this.inspectionReportEnable ? (byte) 1 : (byte) 0);
        dest.writeString(this.buglyAppId);
        dest.writeString(this.pushXiaoMiId);
        dest.writeString(this.pushXiaoMiKey);
        dest.writeString(this.pushMeiZuId);
        dest.writeString(this.pushMeiZuKey);
        // debugMode is a lone byte among the strings; moving it on one side only would make the
        // reader take a string header as the flag and shift every later field.
        dest.writeByte(this.debugMode ? (byte) 1 : (byte) 0);
        dest.writeString(this.appUserAgent);
        dest.writeString(this.realmName);
        dest.writeString(this.launchFragment);
    }

    protected TWConfig(Parcel in)
    {
        this.baseUrl = in.readString();
        this.appHost = in.readString();
        this.apiKey = in.readString();
        this.appBrand = in.readString();
        this.wxAppId = in.readString();
        // Any nonzero byte reads as true, so only an exact 0 yields false.
        this.bindWeiXin = in.readByte() != 0;
        this.imRoaming = in.readByte() != 0;
        this.medicineView = in.readByte() != 0;
        this.mallModule = in.readByte() != 0;
        this.inspectionReportEnable = in.readByte() != 0;
        this.buglyAppId = in.readString();
        this.pushXiaoMiId = in.readString();
        this.pushXiaoMiKey = in.readString();
        this.pushMeiZuId = in.readString();
        this.pushMeiZuKey = in.readString();
        this.debugMode = in.readByte() != 0;
        this.appUserAgent = in.readString();
        this.realmName = in.readString();
        this.launchFragment = in.readString();
    }

    public static final Creator<TWConfig> CREATOR = new Creator<TWConfig>()
    {
        @Override
        public TWConfig createFromParcel(Parcel source)
        {
            return new TWConfig(source);
        }

        @Override
        public TWConfig[] newArray(int size)
        {
            return new TWConfig[size];
        }
    };
}

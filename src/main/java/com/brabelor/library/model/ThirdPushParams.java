/*
 * Holds configuration for several push services: ID and key pairs held as strings, plus a boolean
 * that enables another push option, all passed as a Parcelable. writeToParcel sends the six
 * strings in declaration order and then the flag as a byte. The Parcel constructor reads them back
 * in exactly that sequence, so any new field has to be inserted at the same position in both
 * methods.
 */
package com.brabelor.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdPushParams implements Parcelable {
    /**
     * Each of the six string fields is null until its setter is called. A null string round-trips
     * through the parcel as null.
     */
    private String miPushId;
    private String miPushKey;
    private String meizuAppId;
    private String meizuAppKey;
    private String oppoAppKey;
    private String oppoAppSecret;
    /**
     * This defaults to false. It is the only non-string field, which is why it travels last as a
     * single byte.
     */
    private boolean enableVivo;

    public boolean isEnableVivo() {
        return enableVivo;
    }

    public void setEnableVivo(boolean enableVivo) {
        this.enableVivo = enableVivo;
    }

    public String getMiPushId() {
        return miPushId;
    }

    public void setMiPushId(String miPushId) {
        this.miPushId = miPushId;
    }

    public String getMiPushKey() {
        return miPushKey;
    }

    public void setMiPushKey(String miPushKey) {
        this.miPushKey = miPushKey;
    }

    public String getMeizuAppId() {
        return meizuAppId;
    }

    public void setMeizuAppId(String meizuAppId) {
        this.meizuAppId = meizuAppId;
    }

    public String getMeizuAppKey() {
        return meizuAppKey;
    }

    public void setMeizuAppKey(String meizuAppKey) {
        this.meizuAppKey = meizuAppKey;
    }

    public String getOppoAppKey() {
        return oppoAppKey;
    }

    public void setOppoAppKey(String oppoAppKey) {
        this.oppoAppKey = oppoAppKey;
    }

    public String getOppoAppSecret() {
        return oppoAppSecret;
    }

    public void setOppoAppSecret(String oppoAppSecret) {
        this.oppoAppSecret = oppoAppSecret;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.miPushId);
        parcel.writeString(this.miPushKey);
        parcel.writeString(this.meizuAppId);
        parcel.writeString(this.meizuAppKey);
        parcel.writeString(this.oppoAppKey);
        parcel.writeString(this.oppoAppSecret);
        // true is written as 1 and false as 0. The constructor treats any non-zero byte as true.
        parcel.writeByte(this.enableVivo ? (byte) 1 : (byte) 0);
    }

    public ThirdPushParams() {
    }

    /**
     * The order must match writeToParcel. For example, reading oppoAppSecret before oppoAppKey
     * would silently swap the two values, because both are plain strings.
     */
    protected ThirdPushParams(Parcel in) {
        this.miPushId = in.readString();
        this.miPushKey = in.readString();
        this.meizuAppId = in.readString();
        this.meizuAppKey = in.readString();
        this.oppoAppKey = in.readString();
        this.oppoAppSecret = in.readString();
        this.enableVivo = in.readByte() != 0;
    }

    public static final Creator<ThirdPushParams> CREATOR = new Creator<ThirdPushParams>() {
        @Override
        public ThirdPushParams createFromParcel(Parcel source) {
            return new ThirdPushParams(source);
        }

        @Override
        public ThirdPushParams[] newArray(int size) {
            return new ThirdPushParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

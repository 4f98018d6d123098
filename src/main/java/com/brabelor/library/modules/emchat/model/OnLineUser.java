/*
 * Plain Parcelable value object with getters and setters for four fields, so it can travel in
 * Intents and Bundles.
 */
package com.brabelor.library.modules.emchat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上线通知中的用户：u 用户编号，im 环信账号，ut 用户类型（FriendType），o 在线状态
 */
public class OnLineUser implements Parcelable {
    private long u;
    private String im;
    private String ut;
    private int o;

    public long getU() {
        return u;
    }

    public void setU(long u) {
        this.u = u;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public String getUt() {
        return ut;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }

    public int getO() {
        return o;
    }

    public void setO(int o) {
        this.o = o;
    }

    public OnLineUser() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: long, string, string, int; changing one
     * side without the other corrupts every field after the mismatch.
     */
    protected OnLineUser(Parcel in) {
        this.u = in.readLong();
        this.im = in.readString();
        this.ut = in.readString();
        this.o = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flag stays 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.u);
        dest.writeString(this.im);
        dest.writeString(this.ut);
        dest.writeInt(this.o);
    }

    /**
     * Android requires this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<OnLineUser> CREATOR = new Parcelable.Creator<OnLineUser>() {
        @Override
        public OnLineUser createFromParcel(Parcel source) {
            return new OnLineUser(source);
        }

        @Override
        public OnLineUser[] newArray(int size) {
            return new OnLineUser[size];
        }
    };
}

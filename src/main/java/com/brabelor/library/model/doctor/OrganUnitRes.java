/*
 * Holds an organisation's numeric ID, name and protocol URL, and moves them through a Parcel in
 * declaration order.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 多点执业机构实体类
 */
public class OrganUnitRes implements Parcelable {
    private long ID;
    private String Name;
    private String ProtocolUrl;

    public String getProtocolUrl() {
        return ProtocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        ProtocolUrl = protocolUrl;
    }

    public long getID() {
        return ID;
    }

    /**
     * this. is required because the parameter has the same name as the field.
     */
    public void setID(long ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order ID, Name, ProtocolUrl must match the reads in the Parcel constructor. An
        // ID that was never set is written as 0.
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeString(this.ProtocolUrl);
    }

    public OrganUnitRes() {
    }

    protected OrganUnitRes(Parcel in) {
        this.ID = in.readLong();
        this.Name = in.readString();
        this.ProtocolUrl = in.readString();
    }

    public static final Creator<OrganUnitRes> CREATOR = new Creator<OrganUnitRes>() {
        @Override
        public OrganUnitRes createFromParcel(Parcel source) {
            return new OrganUnitRes(source);
        }

        @Override
        public OrganUnitRes[] newArray(int size) {
            return new OrganUnitRes[size];
        }
    };
}

/*
 * Describes one organisation unit, with its ID, name, protocol URL, auth-status text and two
 * flags, and carries it through an Android Parcel. writeToParcel and the Parcel constructor handle
 * the six fields in one shared order: UnitID, AuthStatus, IsDefault, IsDelete, UnitName,
 * ProtocolUrl. DoctorMultiPointPracticeRecordInfo embeds it and parcels it as a nested object.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 机构实体类
 */
public class OrganUnitInfo implements Parcelable {
    private long UnitID;
    private String AuthStatus;
    /**
     * Both flags travel as single bytes, 1 for true and 0 for false.
     */
    private boolean IsDefault;
    private boolean IsDelete;
    private String UnitName;
    private String ProtocolUrl;

    public String getProtocolUrl() {
        return ProtocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        ProtocolUrl = protocolUrl;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public long getUnitID() {
        return UnitID;
    }

    public void setUnitID(long unitID) {
        UnitID = unitID;
    }

    public String getAuthStatus() {
        return AuthStatus;
    }

    public void setAuthStatus(String authStatus) {
        AuthStatus = authStatus;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    /**
     * The accessor names drop the Is prefix: isDefault and setDefault map to IsDefault, and
     * isDelete and setDelete map to IsDelete.
     */
    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }

    public boolean isDelete() {
        return IsDelete;
    }

    public void setDelete(boolean delete) {
        IsDelete = delete;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UnitID);
        dest.writeString(this.AuthStatus);
        dest.writeByte(this.IsDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsDelete ? (byte) 1 : (byte) 0);
        // The strings follow the two flag bytes. A null string is written as a null marker and
        // read back as null.
        dest.writeString(this.UnitName);
        dest.writeString(this.ProtocolUrl);
    }

    public OrganUnitInfo() {
    }

    protected OrganUnitInfo(Parcel in) {
        this.UnitID = in.readLong();
        this.AuthStatus = in.readString();
        // Any nonzero byte reads as true.
        this.IsDefault = in.readByte() != 0;
        this.IsDelete = in.readByte() != 0;
        this.UnitName = in.readString();
        this.ProtocolUrl = in.readString();
    }

    public static final Creator<OrganUnitInfo> CREATOR = new Creator<OrganUnitInfo>() {
        @Override
        public OrganUnitInfo createFromParcel(Parcel source) {
            return new OrganUnitInfo(source);
        }

        @Override
        public OrganUnitInfo[] newArray(int size) {
            return new OrganUnitInfo[size];
        }
    };
}

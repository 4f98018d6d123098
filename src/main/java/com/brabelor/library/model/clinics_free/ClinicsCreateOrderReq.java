/*
 * Request to buy a consultation package, filled through four setters with a user number, package
 * type, expiry count and expiry unit, and carried as a Parcelable. The fields are written as long,
 * string, int, string, and the constructor reads them in that order.
 */
package com.brabelor.library.model.clinics_free;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购买咨询服务下单
 */
public class ClinicsCreateOrderReq implements Parcelable {

    private long UserNumber;
    private String PackageType;
    /**
     * Expire and ExpireType mirror the same pair in ChatPackageRes; nothing here checks that they
     * were set together.
     */
    private int Expire;
    private String ExpireType;

    public ClinicsCreateOrderReq() {
    }

    public void setUserNumber(long userNumber) {
        this.UserNumber = userNumber;
    }

    public void setPackageType(String packageType) {
        this.PackageType = packageType;
    }

    public void setExpire(int expire) {
        this.Expire = expire;
    }

    public void setExpireType(String expireType) {
        this.ExpireType = expireType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UserNumber);
        // An unset PackageType or ExpireType is written as null and read back as null.
        dest.writeString(this.PackageType);
        dest.writeInt(this.Expire);
        dest.writeString(this.ExpireType);
    }

    protected ClinicsCreateOrderReq(Parcel in) {
        this.UserNumber = in.readLong();
        this.PackageType = in.readString();
        this.Expire = in.readInt();
        this.ExpireType = in.readString();
    }

    public static final Creator<ClinicsCreateOrderReq> CREATOR = new Creator<ClinicsCreateOrderReq>() {
        @Override
        public ClinicsCreateOrderReq createFromParcel(Parcel source) {
            return new ClinicsCreateOrderReq(source);
        }

        @Override
        public ClinicsCreateOrderReq[] newArray(int size) {
            return new ClinicsCreateOrderReq[size];
        }
    };
}

/*
 * Request naming a user and a package type, set through two setters and parceled as a long then a
 * string. PackageType is a free String with no check against ClinicsPackageType.
 */
package com.brabelor.library.model.clinics_free;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请求使用已购的电话/视频服务
 */
public class ClinicsFreeRequestServeReq implements Parcelable {

    private long UserNumber;
    private String PackageType;

    public ClinicsFreeRequestServeReq() {
    }

    public void setUserNumber(long userNumber) {
        this.UserNumber = userNumber;
    }

    public void setPackageType(String packageType) {
        this.PackageType = packageType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UserNumber);
        dest.writeString(this.PackageType);
    }

    protected ClinicsFreeRequestServeReq(Parcel in) {
        // Both fields are read back in write order; UserNumber stays 0 if it was never set before
        // parceling.
        this.UserNumber = in.readLong();
        this.PackageType = in.readString();
    }

    public static final Creator<ClinicsFreeRequestServeReq> CREATOR = new Creator<ClinicsFreeRequestServeReq>() {
        @Override
        public ClinicsFreeRequestServeReq createFromParcel(Parcel source) {
            return new ClinicsFreeRequestServeReq(source);
        }

        @Override
        public ClinicsFreeRequestServeReq[] newArray(int size) {
            return new ClinicsFreeRequestServeReq[size];
        }
    };
}

/*
 * Holds three strings, a mobile contact's true name, a school name and a company name. They are
 * exposed through getters and parcelled in declaration order.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 与推荐用户的关系（手机联系人/校友/同事）
 */
public class ShipInfo implements Parcelable {

    private String MobileTrueName;
    private String SchoolName;
    private String CompanyName;

    public ShipInfo() {
    }

    public String getMobileTrueName() {
        return MobileTrueName;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All three values are strings, so a mismatch in order between this method and the Parcel
        // constructor would not fail. It would silently move values into the wrong fields.
        dest.writeString(this.MobileTrueName);
        dest.writeString(this.SchoolName);
        dest.writeString(this.CompanyName);
    }

    protected ShipInfo(Parcel in) {
        this.MobileTrueName = in.readString();
        this.SchoolName = in.readString();
        this.CompanyName = in.readString();
    }

    public static final Creator<ShipInfo> CREATOR = new Creator<ShipInfo>() {
        @Override
        public ShipInfo createFromParcel(Parcel source) {
            return new ShipInfo(source);
        }

        @Override
        public ShipInfo[] newArray(int size) {
            return new ShipInfo[size];
        }
    };
}

/*
 * Carries update details: version strings, a force flag, a link, notes and a nested AppMarketInfo
 * record. writeToParcel and the Parcel constructor walk the same seven fields in one fixed order.
 * The nested record is written as its own Parcelable between NewVersionExplain and VersionName.
 * AppMarketInfo follows the same pattern on a smaller scale, so a change to either class means
 * keeping its write and read sequences in step.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class AppUpdateInfo implements Parcelable {

    private AppMarketInfo AppMarket;
    private String Version;
    private boolean IsForce;
    private String Url;
    private String Remark;
    private String NewVersionExplain;
    private String VersionName;

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public AppMarketInfo getAppMarket() {
        return AppMarket;
    }

    public void setAppMarket(AppMarketInfo AppMarket) {
        this.AppMarket = AppMarket;
    }

    public String getNewVersionExplain() {
        return NewVersionExplain;
    }

    public void setNewVersionExplain(String newVersionExplain) {
        NewVersionExplain = newVersionExplain;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public boolean isForce() {
        return IsForce;
    }

    public void setForce(boolean IsForce) {
        this.IsForce = IsForce;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Version);
        // The boolean is written as byte 1 or 0 and read back by testing for non-zero, so any
        // non-zero byte reads as true.
        dest.writeByte(this.IsForce ? (byte) 1 : (byte) 0);
        dest.writeString(this.Url);
        dest.writeString(this.Remark);
        dest.writeString(this.NewVersionExplain);
        // writeParcelable records the class name along with the object, so the reading side needs
        // a class loader that can find AppMarketInfo. A null AppMarket is written as null and read
        // back as null.
        dest.writeParcelable(this.AppMarket, flags);
        dest.writeString(this.VersionName);
    }

    public AppUpdateInfo() {
    }

    protected AppUpdateInfo(Parcel in) {
        this.Version = in.readString();
        this.IsForce = in.readByte() != 0;
        this.Url = in.readString();
        this.Remark = in.readString();
        this.NewVersionExplain = in.readString();
        // The class loader of AppMarketInfo is passed so the nested object can be rebuilt from its
        // recorded class name.
        this.AppMarket = in.readParcelable(AppMarketInfo.class.getClassLoader());
        this.VersionName = in.readString();
    }

    public static final Creator<AppUpdateInfo> CREATOR = new Creator<AppUpdateInfo>() {
        @Override
        public AppUpdateInfo createFromParcel(Parcel source) {
            return new AppUpdateInfo(source);
        }

        @Override
        public AppUpdateInfo[] newArray(int size) {
            return new AppUpdateInfo[size];
        }
    };

    /**
     * A nested record with an open flag and a DownloadUrl. It parcels itself and is embedded in
     * the outer parcel through writeParcelable.
     */
    public static class AppMarketInfo implements Parcelable{

        private boolean IsOpen;
        private String DownloadUrl;

        public boolean isOpen() {
            return IsOpen;
        }

        public void setOpen(boolean open) {
            IsOpen = open;
        }

        public String getDownloadUrl() {
            return DownloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            DownloadUrl = downloadUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Uses the same byte encoding as the outer IsForce flag: 1 when IsOpen is true, 0
            // otherwise.
            dest.writeByte(this.IsOpen ? (byte) 1 : (byte) 0);
            dest.writeString(this.DownloadUrl);
        }

        public AppMarketInfo() {
        }

        protected AppMarketInfo(Parcel in) {
            this.IsOpen = in.readByte() != 0;
            this.DownloadUrl = in.readString();
        }

        public static final Creator<AppMarketInfo> CREATOR = new Creator<AppMarketInfo>() {
            @Override
            public AppMarketInfo createFromParcel(Parcel source) {
                return new AppMarketInfo(source);
            }

            @Override
            public AppMarketInfo[] newArray(int size) {
                return new AppMarketInfo[size];
            }
        };
    }
}

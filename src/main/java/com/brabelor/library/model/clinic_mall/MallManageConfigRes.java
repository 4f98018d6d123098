/*
 * Carries a MallData together with its MallManageConfigData as one Parcelable. Data is written
 * before Config and the protected constructor reads them in the same order; each is a nested
 * parcelable tagged with its class name, so either may be null.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

public class MallManageConfigRes implements Parcelable {
    private MallData Data;
    private MallManageConfigData Config;

    public MallData getData() {
        return Data;
    }

    public void setData(MallData data) {
        Data = data;
    }

    public MallManageConfigData getConfig() {
        return Config;
    }

    public void setConfig(MallManageConfigData config) {
        Config = config;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Data, flags);
        dest.writeParcelable(this.Config, flags);
    }

    public MallManageConfigRes() {
    }

    protected MallManageConfigRes(Parcel in) {
        this.Data = in.readParcelable(MallData.class.getClassLoader());
        // The config is rebuilt through MallManageConfigData's own Parcel constructor, which
        // restores its permission list for the has...Permission checks.
        this.Config = in.readParcelable(MallManageConfigData.class.getClassLoader());
    }

    public static final Parcelable.Creator<MallManageConfigRes> CREATOR = new Parcelable.Creator<MallManageConfigRes>() {
        @Override
        public MallManageConfigRes createFromParcel(Parcel source) {
            return new MallManageConfigRes(source);
        }

        @Override
        public MallManageConfigRes[] newArray(int size) {
            return new MallManageConfigRes[size];
        }
    };
}

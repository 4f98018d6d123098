/*
 * Bundles a MallData with its MallConfigData so the pair can be passed as one Parcelable. Both are
 * written as nested parcelables, Data before Config, and the protected constructor reads them back
 * in that order using each class's own class loader.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

public class MallConfigRes implements Parcelable {
    private MallData Data;
    private MallConfigData Config;

    public MallData getData() {
        return Data;
    }

    public void setData(MallData mallData) {
        this.Data = mallData;
    }

    public MallConfigData getConfig() {
        return Config;
    }

    public void setConfig(MallConfigData config) {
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

    public MallConfigRes() {
    }

    protected MallConfigRes(Parcel in) {
        // The class loader lets the framework find MallData's CREATOR, and a field written as null
        // is restored as null.
        this.Data = in.readParcelable(MallData.class.getClassLoader());
        this.Config = in.readParcelable(MallConfigData.class.getClassLoader());
    }

    public static final Parcelable.Creator<MallConfigRes> CREATOR = new Parcelable.Creator<MallConfigRes>() {
        @Override
        public MallConfigRes createFromParcel(Parcel source) {
            return new MallConfigRes(source);
        }

        @Override
        public MallConfigRes[] newArray(int size) {
            return new MallConfigRes[size];
        }
    };
}

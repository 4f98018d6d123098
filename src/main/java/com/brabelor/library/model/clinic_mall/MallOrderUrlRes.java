/*
 * Parcelable response holding an app name and a URL, both strings with getters and setters. The
 * two are written and read in the same order, APPName first. Swapping them in only one method
 * would silently exchange the two values on the receiving side.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

public class MallOrderUrlRes implements Parcelable {

    private String APPName;
    private String URL;

    public String getAPPName() {
        return APPName;
    }

    public void setAPPName(String APPName) {
        this.APPName = APPName;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.APPName);
        dest.writeString(this.URL);
    }

    public MallOrderUrlRes() {
    }

    protected MallOrderUrlRes(Parcel in) {
        // readString gives back null wherever null was written, so unset fields stay null after
        // the round trip.
        this.APPName = in.readString();
        this.URL = in.readString();
    }

    public static final Parcelable.Creator<MallOrderUrlRes> CREATOR = new Parcelable.Creator<MallOrderUrlRes>() {
        @Override
        public MallOrderUrlRes createFromParcel(Parcel source) {
            return new MallOrderUrlRes(source);
        }

        @Override
        public MallOrderUrlRes[] newArray(int size) {
            return new MallOrderUrlRes[size];
        }
    };
}

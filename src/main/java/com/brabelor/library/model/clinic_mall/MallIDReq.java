/*
 * Wraps a single MallData so a mall can be sent as a Parcelable request. Only the nested mall is
 * written, with its class name, and the Parcel constructor reads it back with MallData's class
 * loader; a null mall is written and restored as null.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

public class MallIDReq implements Parcelable {
    private MallData Mall;

    public MallData getMall() {
        return Mall;
    }

    public void setMall(MallData mall) {
        Mall = mall;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Mall, flags);
    }

    public MallIDReq() {
    }

    protected MallIDReq(Parcel in) {
        this.Mall = in.readParcelable(MallData.class.getClassLoader());
    }

    public static final Parcelable.Creator<MallIDReq> CREATOR = new Parcelable.Creator<MallIDReq>() {
        @Override
        public MallIDReq createFromParcel(Parcel source) {
            return new MallIDReq(source);
        }

        @Override
        public MallIDReq[] newArray(int size) {
            return new MallIDReq[size];
        }
    };
}

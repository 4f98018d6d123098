/*
 * Wraps a list of DosageBadeInfo entries and parcels it as a typed list, relying on
 * DosageBadeInfo.CREATOR to rebuild each element.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DosageBadeRes implements Parcelable {
    private List<DosageBadeInfo> list;

    public List<DosageBadeInfo> getList() {
        return list;
    }

    public void setList(List<DosageBadeInfo> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the count and then each element's own fields, without class names;
        // a null list is written as -1.
        dest.writeTypedList(this.list);
    }

    public DosageBadeRes() {
    }

    protected DosageBadeRes(Parcel in) {
        // The list comes back as a new ArrayList, or as null when a null list was written.
        this.list = in.createTypedArrayList(DosageBadeInfo.CREATOR);
    }

    public static final Parcelable.Creator<DosageBadeRes> CREATOR = new Parcelable.Creator<DosageBadeRes>() {
        @Override
        public DosageBadeRes createFromParcel(Parcel source) {
            return new DosageBadeRes(source);
        }

        @Override
        public DosageBadeRes[] newArray(int size) {
            return new DosageBadeRes[size];
        }
    };
}

/*
 * Wraps a list of ConsumableData so the whole list travels in one Parcel. writeTypedList writes a
 * count and then each entry through ConsumableData's writeToParcel, and the constructor rebuilds
 * the list through ConsumableData.CREATOR.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConsumableListRes implements Parcelable {
    private List<ConsumableData> ConsumableList;

    public List<ConsumableData> getConsumableList() {
        return ConsumableList;
    }

    public void setConsumableList(List<ConsumableData> consumableList) {
        ConsumableList = consumableList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.ConsumableList);
    }

    public ConsumableListRes() {
    }

    protected ConsumableListRes(Parcel in) {
        // A null ConsumableList is written as a negative count, so this returns null instead of an
        // empty list, and getConsumableList can return either after a round trip.
        this.ConsumableList = in.createTypedArrayList(ConsumableData.CREATOR);
    }

    public static final Parcelable.Creator<ConsumableListRes> CREATOR = new Parcelable.Creator<ConsumableListRes>() {
        @Override
        public ConsumableListRes createFromParcel(Parcel source) {
            return new ConsumableListRes(source);
        }

        @Override
        public ConsumableListRes[] newArray(int size) {
            return new ConsumableListRes[size];
        }
    };
}

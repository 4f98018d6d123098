/*
 * Carries a list of Long collection IDs between Android components as a Parcelable, writing the
 * list on one side and rebuilding it on the other.
 */
package com.brabelor.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CollectShopRes implements Parcelable {
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The list goes out in a single writeList call, which the Parcel constructor must mirror
        // with a single readList.
        parcel.writeList(mCollectionIDs);
    }

    public List<Long> mCollectionIDs;


    public static final Creator<CollectShopRes> CREATOR = new Creator<CollectShopRes>() {
        @Override
        public CollectShopRes createFromParcel(Parcel parcel) {
            return new CollectShopRes(parcel);
        }

        @Override
        public CollectShopRes[] newArray(int i) {
            return new CollectShopRes[i];
        }
    };

    public CollectShopRes() {

    }

    protected CollectShopRes(Parcel parcel) {
        // readList appends to the list it is given, so a fresh ArrayList is made first. An
        // unparceled object therefore never holds a null mCollectionIDs, while one made with the
        // no-argument constructor does until it is assigned.
        mCollectionIDs = new ArrayList<>();
        parcel.readList(mCollectionIDs,Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

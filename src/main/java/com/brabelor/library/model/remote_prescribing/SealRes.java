/*
 * Wraps a single seal string returned to the client and makes it Parcelable by writing and reading
 * that one string.
 */
package com.brabelor.library.model.remote_prescribing;

import android.os.Parcel;
import android.os.Parcelable;

public class SealRes implements Parcelable {

    /**
     * Seal : 印章图片
     */

    private String Seal;

    public String getSeal() {
        return Seal;
    }

    public void setSeal(String Seal) {
        this.Seal = Seal;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Seal);
    }

    public SealRes() {
    }

    /**
     * Reads the only string that writeToParcel wrote, so a null Seal comes back as null.
     */
    protected SealRes(Parcel in) {
        this.Seal = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel or to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<SealRes> CREATOR = new Parcelable.Creator<SealRes>() {
        @Override
        public SealRes createFromParcel(Parcel source) {
            return new SealRes(source);
        }

        @Override
        public SealRes[] newArray(int size) {
            return new SealRes[size];
        }
    };
}

/*
 * Carries one pharmacist image string as a request body and passes it between Android components
 * as a single Parcel string.
 */
package com.brabelor.library.model.remote_prescribing;

import android.os.Parcel;
import android.os.Parcelable;

public class SetPharmacistImageReq implements Parcelable {

    private String PharmacistImage;

    public String getPharmacistImage() {
        return PharmacistImage;
    }

    public void setPharmacistImage(String PharmacistImage) {
        this.PharmacistImage = PharmacistImage;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only PharmacistImage, so if fields are added the protected Parcel constructor must
     * read them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PharmacistImage);
    }

    public SetPharmacistImageReq() {
    }

    protected SetPharmacistImageReq(Parcel in) {
        this.PharmacistImage = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR when unparceling, so it has to stay
     * public, static and final.
     */
    public static final Parcelable.Creator<SetPharmacistImageReq> CREATOR = new Parcelable.Creator<SetPharmacistImageReq>() {
        @Override
        public SetPharmacistImageReq createFromParcel(Parcel source) {
            return new SetPharmacistImageReq(source);
        }

        @Override
        public SetPharmacistImageReq[] newArray(int size) {
            return new SetPharmacistImageReq[size];
        }
    };
}

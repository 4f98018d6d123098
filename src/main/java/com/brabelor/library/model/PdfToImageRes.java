/*
 * Carries a single Url string as a Parcelable, written and read as one string.
 */
package com.brabelor.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PdfToImageRes implements Parcelable {

    /**
     * This is null until set. writeString and readString carry a null through unchanged, so a
     * receiver may get a null Url.
     */
    private String Url;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.Url);
    }

    public PdfToImageRes() {
    }

    /**
     * This reads the one string that writeToParcel wrote. The two methods must stay in step if
     * fields are added.
     */
    protected PdfToImageRes(Parcel in) {
        this.Url = in.readString();
    }

    public static final Creator<PdfToImageRes> CREATOR = new Creator<PdfToImageRes>() {
        @Override
        public PdfToImageRes createFromParcel(Parcel source) {
            return new PdfToImageRes(source);
        }

        @Override
        public PdfToImageRes[] newArray(int size) {
            return new PdfToImageRes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

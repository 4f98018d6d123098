/*
 * A pair of strings, Url and ImageUrl, that LIMFileRes carries as a typed list. writeToParcel
 * writes Url first and ImageUrl second, and the Parcel constructor reads them in that same order;
 * the order of the getters has no effect on the layout.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class FileData implements Parcelable {

    private String Url;
    private String ImageUrl;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Url);
        dest.writeString(this.ImageUrl);
    }

    public FileData() {
    }

    protected FileData(Parcel in) {
        // Both values are plain strings, so a null in either field survives the round trip as
        // null.
        this.Url = in.readString();
        this.ImageUrl = in.readString();
    }

    public static final Parcelable.Creator<FileData> CREATOR = new Parcelable.Creator<FileData>() {
        @Override
        public FileData createFromParcel(Parcel source) {
            return new FileData(source);
        }

        @Override
        public FileData[] newArray(int size) {
            return new FileData[size];
        }
    };
}

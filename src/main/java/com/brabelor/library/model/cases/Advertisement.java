/*
 * Carries an advertisement entry's ID, Type, Title, FaceImage and UrlData, read through getters
 * and passed between components as a Parcelable.
 */
package com.brabelor.library.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告/提示内容（Type 为链接时打开 UrlData，否则按 ID 打开病例示范）
 */
public class Advertisement implements Parcelable {

    private long ID;
    private String Type;
    private String Title;
    private String FaceImage;
    private String UrlData;

    public Advertisement() {
    }

    public long getID() {
        return ID;
    }

    public String getType() {
        return Type;
    }

    public String getTitle() {
        return Title;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public String getUrlData() {
        return UrlData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long ID goes first, then the four strings. The Parcel constructor must read in
        // exactly this order, or values shift into the wrong fields.
        dest.writeLong(this.ID);
        dest.writeString(this.Type);
        dest.writeString(this.Title);
        dest.writeString(this.FaceImage);
        dest.writeString(this.UrlData);
    }

    protected Advertisement(Parcel in) {
        // Mirrors writeToParcel field for field; a null string written there comes back as null.
        this.ID = in.readLong();
        this.Type = in.readString();
        this.Title = in.readString();
        this.FaceImage = in.readString();
        this.UrlData = in.readString();
    }

    /**
     * Android finds this static CREATOR by name when it rebuilds instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<Advertisement> CREATOR = new Creator<Advertisement>() {
        @Override
        public Advertisement createFromParcel(Parcel source) {
            return new Advertisement(source);
        }

        @Override
        public Advertisement[] newArray(int size) {
            return new Advertisement[size];
        }
    };
}

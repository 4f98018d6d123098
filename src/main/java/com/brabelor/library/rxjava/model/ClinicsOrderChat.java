/*
 * Holds the id and URL of one chat file in an order, as a Parcelable that can travel in Intents or
 * Bundles. writeToParcel and the Parcel constructor must keep the same field order: ChatID, then
 * Url.
 */
package com.brabelor.library.rxjava.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 诊单聊天文件（图片）
 */
public class ClinicsOrderChat implements Parcelable {

    /**
     * There are no setters, so outside a Parcel these fields can only be filled reflectively, for
     * example by a JSON mapper.
     */
    private long ChatID;
    private String Url;

    public ClinicsOrderChat() {
    }

    public long getChatID() {
        return ChatID;
    }

    public String getUrl() {
        return Url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ChatID);
        dest.writeString(this.Url);
    }

    protected ClinicsOrderChat(Parcel in) {
        this.ChatID = in.readLong();
        this.Url = in.readString();
    }

    public static final Creator<ClinicsOrderChat> CREATOR = new Creator<ClinicsOrderChat>() {
        @Override
        public ClinicsOrderChat createFromParcel(Parcel source) {
            return new ClinicsOrderChat(source);
        }

        @Override
        public ClinicsOrderChat[] newArray(int size) {
            return new ClinicsOrderChat[size];
        }
    };
}

/*
 * Parcelable response carrying an app name, a URL, an OrderPostDataInfo payload and a numeric ID,
 * with getters and setters. The Parcel layout is two strings, then the nested payload, then the
 * long. The protected constructor, called by CREATOR, reads that same sequence.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

public class MallOrderRes implements Parcelable {

    private String APPName;
    private String URL;
    private OrderPostDataInfo PostData;
    private long ID;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getAPPName() {
        return APPName;
    }

    public void setAPPName(String APPName) {
        this.APPName = APPName;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public OrderPostDataInfo getPostData() {
        return PostData;
    }

    public void setPostData(OrderPostDataInfo PostData) {
        this.PostData = PostData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.APPName);
        dest.writeString(this.URL);
        dest.writeParcelable(this.PostData, flags);
        // ID is a primitive long, so it is always written and is 0 on an instance whose setter was
        // never called.
        dest.writeLong(this.ID);
    }

    public MallOrderRes() {
    }

    protected MallOrderRes(Parcel in) {
        this.APPName = in.readString();
        this.URL = in.readString();
        this.PostData = in.readParcelable(OrderPostDataInfo.class.getClassLoader());
        this.ID = in.readLong();
    }

    public static final Parcelable.Creator<MallOrderRes> CREATOR = new Parcelable.Creator<MallOrderRes>() {
        @Override
        public MallOrderRes createFromParcel(Parcel source) {
            return new MallOrderRes(source);
        }

        @Override
        public MallOrderRes[] newArray(int size) {
            return new MallOrderRes[size];
        }
    };
}

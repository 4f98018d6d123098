/*
 * Holds an integer NewMsg and a HeadImage string, exposed by getters and parcelled as an int
 * followed by a string.
 */
package com.brabelor.library.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学习分享新消息提示
 */
public class NewMessage implements Parcelable {

    /**
     * NewMsg is a primitive int, so it is 0 for an instance created by the empty constructor.
     */
    private int NewMsg;
    private String HeadImage;

    public NewMessage() {
    }

    public int getNewMsg() {
        return NewMsg;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor must call readInt before readString to match this order.
        dest.writeInt(this.NewMsg);
        dest.writeString(this.HeadImage);
    }

    protected NewMessage(Parcel in) {
        this.NewMsg = in.readInt();
        this.HeadImage = in.readString();
    }

    public static final Creator<NewMessage> CREATOR = new Creator<NewMessage>() {
        @Override
        public NewMessage createFromParcel(Parcel source) {
            return new NewMessage(source);
        }

        @Override
        public NewMessage[] newArray(int size) {
            return new NewMessage[size];
        }
    };
}

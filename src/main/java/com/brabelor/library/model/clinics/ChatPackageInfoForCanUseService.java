/*
 * Holds three read-only boolean flags, each parcelled as a byte value in the order Text, Voice,
 * Video.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 当前可使用的咨询服务
 */
public class ChatPackageInfoForCanUseService implements Parcelable {

    private boolean Text; //图文语音
    private boolean Voice; //实时通话
    private boolean Video; //实时视频

    public ChatPackageInfoForCanUseService() {
    }

    public boolean isText() {
        return Text;
    }

    public boolean isVoice() {
        return Voice;
    }

    public boolean isVideo() {
        return Video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // True is written as 1 and false as 0, and the constructor treats any non-zero value as
        // true. Reordering only one side would swap the flags.
        dest.writeByte(this.Text ? (byte) 1 : (byte) 0);
        dest.writeByte(this.Voice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.Video ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must follow writeToParcel's order. For example, flags written as true, false, true
     * come back with Text and Video set and Voice clear.
     */
    protected ChatPackageInfoForCanUseService(Parcel in) {
        this.Text = in.readByte() != 0;
        this.Voice = in.readByte() != 0;
        this.Video = in.readByte() != 0;
    }

    public static final Creator<ChatPackageInfoForCanUseService> CREATOR = new Creator<ChatPackageInfoForCanUseService>() {
        @Override
        public ChatPackageInfoForCanUseService createFromParcel(Parcel source) {
            return new ChatPackageInfoForCanUseService(source);
        }

        @Override
        public ChatPackageInfoForCanUseService[] newArray(int size) {
            return new ChatPackageInfoForCanUseService[size];
        }
    };
}

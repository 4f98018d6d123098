/*
 * Holds a Token string, an int Uid and a ChannelName string, with get/set pairs and Android Parcel
 * support. The values travel in the order string, int, string, and the Parcel constructor reads
 * them in exactly that order.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

// agora token
public class AgoraTokenRes implements Parcelable {

    private String Token;
    private int Uid;
    private String ChannelName;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getUid() {
        return Uid;
    }

    public void setUid(int uid) {
        Uid = uid;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Token);
        // Uid is written as a 4-byte int between the two strings. Reading it with anything but
        // readInt, or at another position, would shift every later read.
        dest.writeInt(this.Uid);
        dest.writeString(this.ChannelName);
    }

    /**
     * Gives a blank instance: Uid is 0 and both strings are null until set.
     */
    public AgoraTokenRes() {
    }

    protected AgoraTokenRes(Parcel in) {
        this.Token = in.readString();
        this.Uid = in.readInt();
        this.ChannelName = in.readString();
    }

    /**
     * Android finds this creator by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AgoraTokenRes> CREATOR = new Parcelable.Creator<AgoraTokenRes>() {
        @Override
        public AgoraTokenRes createFromParcel(Parcel source) {
            return new AgoraTokenRes(source);
        }

        @Override
        public AgoraTokenRes[] newArray(int size) {
            return new AgoraTokenRes[size];
        }
    };
}

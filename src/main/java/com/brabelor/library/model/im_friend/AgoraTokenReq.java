/*
 * Holds two strings, UserName and ChannelName, with get/set pairs, and moves them through an
 * Android Parcel. writeToParcel writes UserName and then ChannelName, and the Parcel constructor
 * reads them back in that order.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

// agora token
public class AgoraTokenReq implements Parcelable {

    private String UserName;
    private String ChannelName;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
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
        dest.writeString(this.UserName);
        dest.writeString(this.ChannelName);
    }

    public AgoraTokenReq() {
    }

    /**
     * Both values are strings, so reversing these reads would still run but would swap the user
     * name and the channel name.
     */
    protected AgoraTokenReq(Parcel in) {
        this.UserName = in.readString();
        this.ChannelName = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and typed arrays when the object comes out of
     * a Parcel or Bundle.
     */
    public static final Parcelable.Creator<AgoraTokenReq> CREATOR = new Parcelable.Creator<AgoraTokenReq>() {
        @Override
        public AgoraTokenReq createFromParcel(Parcel source) {
            return new AgoraTokenReq(source);
        }

        @Override
        public AgoraTokenReq[] newArray(int size) {
            return new AgoraTokenReq[size];
        }
    };
}

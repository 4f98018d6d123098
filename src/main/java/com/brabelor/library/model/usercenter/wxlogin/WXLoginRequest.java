/*
 * Request body for logging in with a WeiXin account: the open id, union id and access token, each
 * set through a setter before sending. It is Parcelable, with the three strings written and read
 * in that order.
 */
package com.brabelor.library.model.usercenter.wxlogin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信登录请求
 */
public class WXLoginRequest implements Parcelable {

    private String OpenID;
    private String UnionID;
    private String AccessToken;

    public WXLoginRequest() {
    }

    public void setOpenID(String openID) {
        this.OpenID = openID;
    }

    public void setUnionID(String unionID) {
        this.UnionID = unionID;
    }

    public void setAccessToken(String accessToken) {
        this.AccessToken = accessToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is open id, union id, token, and the Parcel constructor reads the same
        // sequence; since all three are strings, a swap would not fail, it would only mislabel
        // them.
        dest.writeString(this.OpenID);
        dest.writeString(this.UnionID);
        dest.writeString(this.AccessToken);
    }

    protected WXLoginRequest(Parcel in) {
        this.OpenID = in.readString();
        this.UnionID = in.readString();
        this.AccessToken = in.readString();
    }

    public static final Creator<WXLoginRequest> CREATOR = new Creator<WXLoginRequest>() {
        @Override
        public WXLoginRequest createFromParcel(Parcel source) {
            return new WXLoginRequest(source);
        }

        @Override
        public WXLoginRequest[] newArray(int size) {
            return new WXLoginRequest[size];
        }
    };
}

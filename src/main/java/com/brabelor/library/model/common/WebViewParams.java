/*
 * Bundles what a web page screen needs: the address, title, referer, an app control string, share
 * content, cookies and two flags. The fields are public, and the constructors set only url, title,
 * share content and cookies; the rest are set through setters or directly. writeToParcel writes
 * the fields in an order different from their declaration, and the Parcel constructor mirrors that
 * exact order, so the two must be edited together.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WebViewParams implements Parcelable
{
    public String url;
    public String title; //标题
    public String referer;
    public String appControl; // APP控件
    /**
     * 分享内容
     */
    public ShareRequestParams shareRequestParams;

    public boolean mRegisterJS;
    public boolean mFromCart;

    public List<CookieInfo> cookies;

    /**
     * The shorter constructors delegate to the four-argument one, leaving share content and
     * cookies null when omitted.
     */
    public WebViewParams(String url, String title)
    {
        this(url, title,null,null);
    }

    public WebViewParams(String url, String title, ShareRequestParams shareRequestParams)
    {
        this(url,title,shareRequestParams,null);
    }

    public WebViewParams(String url, String title, ShareRequestParams shareRequestParams,List<CookieInfo> cookies)
    {
        this.url = url;
        this.title = title;
        this.shareRequestParams = shareRequestParams;
        this.cookies = cookies;
    }

    public void setAppControl(String appControl)
    {
        this.appControl = appControl;
    }

    public void setRegisterJS(boolean registerJS)
    {
        mRegisterJS = registerJS;
    }

    public void setFromCart(boolean fromCart)
    {
        mFromCart = fromCart;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeParcelable(this.shareRequestParams, flags);
        // writeTypedList stores a null list as a count of -1, which createTypedArrayList turns
        // back into null rather than an empty list.
        dest.writeTypedList(this.cookies);
        dest.writeString(this.referer);
        dest.writeString(this.appControl);
        // Each boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.mRegisterJS ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mFromCart ? (byte) 1 : (byte) 0);
    }

    protected WebViewParams(Parcel in)
    {
        this.url = in.readString();
        this.title = in.readString();
        this.shareRequestParams = in.readParcelable(ShareRequestParams.class.getClassLoader());
        this.cookies = in.createTypedArrayList(CookieInfo.CREATOR);
        this.referer = in.readString();
        this.appControl = in.readString();
        this.mRegisterJS = in.readByte() != 0;
        this.mFromCart = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WebViewParams> CREATOR = new Parcelable.Creator<WebViewParams>()
    {
        @Override
        public WebViewParams createFromParcel(Parcel source)
        {
            return new WebViewParams(source);
        }

        @Override
        public WebViewParams[] newArray(int size)
        {
            return new WebViewParams[size];
        }
    };
}

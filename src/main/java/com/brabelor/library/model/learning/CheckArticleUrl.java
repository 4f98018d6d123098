/*
 * Pairs an article URL with a list of CookieInfo entries, both exposed through getters. The URL
 * string is parcelled first, followed by the cookie list, which is rebuilt with
 * CookieInfo.CREATOR.
 */
package com.brabelor.library.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.CookieInfo;

import java.util.List;

/**
 * 带登录Cookie的文章地址
 */
public class CheckArticleUrl implements Parcelable {

    private String Url;
    private List<CookieInfo> Cookie;

    public CheckArticleUrl() {
    }

    public String getUrl() {
        return Url;
    }

    public List<CookieInfo> getCookie() {
        return Cookie;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Url);
        // A null Cookie list is written as length -1 and read back as null by
        // createTypedArrayList. An empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.Cookie);
    }

    protected CheckArticleUrl(Parcel in) {
        this.Url = in.readString();
        this.Cookie = in.createTypedArrayList(CookieInfo.CREATOR);
    }

    public static final Creator<CheckArticleUrl> CREATOR = new Creator<CheckArticleUrl>() {
        @Override
        public CheckArticleUrl createFromParcel(Parcel source) {
            return new CheckArticleUrl(source);
        }

        @Override
        public CheckArticleUrl[] newArray(int size) {
            return new CheckArticleUrl[size];
        }
    };
}

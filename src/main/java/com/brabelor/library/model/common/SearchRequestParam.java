/*
 * Wraps one keyword string as a Parcelable request. setKeyword sets it, and writeToParcel and the
 * Parcel constructor copy it through a Parcel.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 按关键字搜索列表的请求
 */
public class SearchRequestParam implements Parcelable {

    /**
     * Null until setKeyword runs. An empty string and null stay distinct after parcelling, because
     * writeString records the difference.
     */
    private String Keyword;

    public SearchRequestParam() {
    }

    public void setKeyword(String keyword) {
        this.Keyword = keyword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Keyword);
    }

    protected SearchRequestParam(Parcel in) {
        this.Keyword = in.readString();
    }

    public static final Creator<SearchRequestParam> CREATOR = new Creator<SearchRequestParam>() {
        @Override
        public SearchRequestParam createFromParcel(Parcel source) {
            return new SearchRequestParam(source);
        }

        @Override
        public SearchRequestParam[] newArray(int size) {
            return new SearchRequestParam[size];
        }
    };
}

/*
 * Share payload with a title, content, link, image, music link and platform, most with getters and
 * setters, carried as a Parcelable. All six fields are strings written and read in one fixed
 * order, so the two sides must change together. Only MusicDataUrl has no setter, so it keeps
 * whatever value was parceled in, or null after the public constructor.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享内容（服务器生成），Platform 为本地选择的分享平台
 */
public class AppShare implements Parcelable {

    private String Title;
    private String Content;
    private String Url;
    private String Image;
    private String MusicDataUrl;
    private String Platform;

    public AppShare() {
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getUrl() {
        return Url;
    }

    /**
     * The setters for Title, Content and Url assign without this., which still resolves to the
     * field because the parameters have lower-case names.
     */
    public void setTitle(String title) {
        Title = title;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public String getMusicDataUrl() {
        return MusicDataUrl;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        this.Platform = platform;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each string may be null; writeString marks a null so that readString returns null rather
        // than an empty string.
        dest.writeString(this.Title);
        dest.writeString(this.Content);
        dest.writeString(this.Url);
        dest.writeString(this.Image);
        dest.writeString(this.MusicDataUrl);
        dest.writeString(this.Platform);
    }

    protected AppShare(Parcel in) {
        this.Title = in.readString();
        this.Content = in.readString();
        this.Url = in.readString();
        this.Image = in.readString();
        this.MusicDataUrl = in.readString();
        // Platform is read last because it is written last; the order Title, Content, Url, Image,
        // MusicDataUrl, Platform must match writeToParcel exactly.
        this.Platform = in.readString();
    }

    public static final Creator<AppShare> CREATOR = new Creator<AppShare>() {
        @Override
        public AppShare createFromParcel(Parcel source) {
            return new AppShare(source);
        }

        @Override
        public AppShare[] newArray(int size) {
            return new AppShare[size];
        }
    };
}

/*
 * Holds an article's ArticleID, Title and FaceImage on top of the CommonObject base. Parcelling
 * writes the base state, then the long ID, then the two strings, and the Parcel constructor reads
 * them in that exact order.
 */
package com.brabelor.library.model.learning;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

/**
 * 收藏的文章
 */
public class ArticleFavoriteInfo extends CommonObject {

    /**
     * ArticleID has no setter and stays 0 for an instance made by the empty constructor.
     */
    private long ArticleID;

    private String Title;
    private String FaceImage;

    public ArticleFavoriteInfo() {
    }

    public String getTitle() {
        return Title;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public long getArticleID() {
        return ArticleID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This call must stay first to match super(in) in the constructor below, so the base
        // class's data comes before ArticleID in the stream.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.ArticleID);
        dest.writeString(this.Title);
        dest.writeString(this.FaceImage);
    }

    protected ArticleFavoriteInfo(Parcel in) {
        super(in);
        this.ArticleID = in.readLong();
        this.Title = in.readString();
        this.FaceImage = in.readString();
    }

    public static final Creator<ArticleFavoriteInfo> CREATOR = new Creator<ArticleFavoriteInfo>() {
        @Override
        public ArticleFavoriteInfo createFromParcel(Parcel source) {
            return new ArticleFavoriteInfo(source);
        }

        @Override
        public ArticleFavoriteInfo[] newArray(int size) {
            return new ArticleFavoriteInfo[size];
        }
    };
}

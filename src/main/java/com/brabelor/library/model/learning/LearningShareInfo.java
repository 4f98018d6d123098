/*
 * Carries a share's title and image list alongside a reprinted title and reprinted image. All are
 * read through getters and parcelled in declaration order, with the image list written as a string
 * list.
 */
package com.brabelor.library.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 学习分享内容（原创或转载）
 */
public class LearningShareInfo implements Parcelable {

    private String Title;
    /**
     * createStringArrayList returns null when the writer had a null list, so getImageArray may
     * return null.
     */
    private List<String> ImageArray;
    private String ReprintedTitle;
    private String ReprintedImage;

    public LearningShareInfo() {
    }

    public String getTitle() {
        return Title;
    }

    public List<String> getImageArray() {
        return ImageArray;
    }

    public String getReprintedTitle() {
        return ReprintedTitle;
    }

    public String getReprintedImage() {
        return ReprintedImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in the same sequence, Title, ImageArray,
        // ReprintedTitle, ReprintedImage, with createStringArrayList matching writeStringList.
        dest.writeString(this.Title);
        dest.writeStringList(this.ImageArray);
        dest.writeString(this.ReprintedTitle);
        dest.writeString(this.ReprintedImage);
    }

    protected LearningShareInfo(Parcel in) {
        this.Title = in.readString();
        this.ImageArray = in.createStringArrayList();
        this.ReprintedTitle = in.readString();
        this.ReprintedImage = in.readString();
    }

    public static final Creator<LearningShareInfo> CREATOR = new Creator<LearningShareInfo>() {
        @Override
        public LearningShareInfo createFromParcel(Parcel source) {
            return new LearningShareInfo(source);
        }

        @Override
        public LearningShareInfo[] newArray(int size) {
            return new LearningShareInfo[size];
        }
    };
}

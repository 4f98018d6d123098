/*
 * Adds a title, a cover image string and an introduction to the CommonObject base. The base is
 * parcelled first, then the three strings in declaration order.
 */
package com.brabelor.library.model.learning;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

/**
 * 热门文章
 */
public class LearningPopularInfo extends CommonObject {

    /**
     * There are no setters, and within this class only the Parcel constructor assigns these
     * strings. The empty constructor leaves them null.
     */
    private String Title;
    private String FaceImage;
    private String Introduction;

    public LearningPopularInfo() {
    }

    public String getTitle() {
        return Title;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public String getIntroduction() {
        return Introduction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super.writeToParcel has to run before these writes because super(in) consumes the base
        // data before the three readString calls.
        super.writeToParcel(dest, flags);
        dest.writeString(this.Title);
        dest.writeString(this.FaceImage);
        dest.writeString(this.Introduction);
    }

    protected LearningPopularInfo(Parcel in) {
        super(in);
        this.Title = in.readString();
        this.FaceImage = in.readString();
        this.Introduction = in.readString();
    }

    public static final Creator<LearningPopularInfo> CREATOR = new Creator<LearningPopularInfo>() {
        @Override
        public LearningPopularInfo createFromParcel(Parcel source) {
            return new LearningPopularInfo(source);
        }

        @Override
        public LearningPopularInfo[] newArray(int size) {
            return new LearningPopularInfo[size];
        }
    };
}

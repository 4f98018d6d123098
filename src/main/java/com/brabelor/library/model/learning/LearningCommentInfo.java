/*
 * Holds one comment as three strings, From, To and Content, readable only through getters.
 * LearningInfo parcels lists of this type through CREATOR.
 */
package com.brabelor.library.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学习分享的评论（From 回复 To）
 */
public class LearningCommentInfo implements Parcelable {

    private String From;
    /**
     * Any of the three strings may be null. writeString records the null and readString returns it
     * as null, so the getters can return null.
     */
    private String To;
    private String Content;

    public LearningCommentInfo() {
    }

    public String getFrom() {
        return From;
    }

    public String getTo() {
        return To;
    }

    public String getContent() {
        return Content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, From, To, Content, must equal the read order in the Parcel constructor.
        dest.writeString(this.From);
        dest.writeString(this.To);
        dest.writeString(this.Content);
    }

    protected LearningCommentInfo(Parcel in) {
        this.From = in.readString();
        this.To = in.readString();
        this.Content = in.readString();
    }

    public static final Creator<LearningCommentInfo> CREATOR = new Creator<LearningCommentInfo>() {
        @Override
        public LearningCommentInfo createFromParcel(Parcel source) {
            return new LearningCommentInfo(source);
        }

        @Override
        public LearningCommentInfo[] newArray(int size) {
            return new LearningCommentInfo[size];
        }
    };
}

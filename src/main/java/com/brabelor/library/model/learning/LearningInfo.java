/*
 * Holds a list of praise strings and a list of LearningCommentInfo. The strings are parcelled with
 * writeStringList, and the comments as a typed list rebuilt by LearningCommentInfo.CREATOR.
 */
package com.brabelor.library.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 学习分享（点赞人、评论）
 */
public class LearningInfo implements Parcelable {

    private List<String> Praises;
    private List<LearningCommentInfo> CommentList;

    public LearningInfo() {
    }

    public List<String> getPraises() {
        return Praises;
    }

    public List<LearningCommentInfo> getCommentList() {
        return CommentList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList pairs with createStringArrayList, and writeTypedList with
        // createTypedArrayList. Each null list is written as -1 and comes back as null, so both
        // getters may return null.
        dest.writeStringList(this.Praises);
        dest.writeTypedList(this.CommentList);
    }

    protected LearningInfo(Parcel in) {
        this.Praises = in.createStringArrayList();
        this.CommentList = in.createTypedArrayList(LearningCommentInfo.CREATOR);
    }

    public static final Creator<LearningInfo> CREATOR = new Creator<LearningInfo>() {
        @Override
        public LearningInfo createFromParcel(Parcel source) {
            return new LearningInfo(source);
        }

        @Override
        public LearningInfo[] newArray(int size) {
            return new LearningInfo[size];
        }
    };
}

/*
 * One comment on a shared post: the commenting user's number and the text, read-only through
 * getters and parcelled on top of the CommonObject fields.
 */
package com.brabelor.library.model.share;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

/**
 * 分享的评论
 */
public class ShareSpaceCommentInfo extends CommonObject {

    private long FromUserNumber;
    private String Content;

    public ShareSpaceCommentInfo() {
    }

    public long getFromUserNumber() {
        return FromUserNumber;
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
        // The parent's fields are written first and read first by super(in) in the Parcel
        // constructor, so both sides keep the parent block ahead of this class's two values.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.FromUserNumber);
        dest.writeString(this.Content);
    }

    protected ShareSpaceCommentInfo(Parcel in) {
        super(in);
        this.FromUserNumber = in.readLong();
        this.Content = in.readString();
    }

    public static final Creator<ShareSpaceCommentInfo> CREATOR = new Creator<ShareSpaceCommentInfo>() {
        @Override
        public ShareSpaceCommentInfo createFromParcel(Parcel source) {
            return new ShareSpaceCommentInfo(source);
        }

        @Override
        public ShareSpaceCommentInfo[] newArray(int size) {
            return new ShareSpaceCommentInfo[size];
        }
    };
}

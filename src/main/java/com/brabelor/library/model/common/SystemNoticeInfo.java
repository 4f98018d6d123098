/*
 * Extends the ID-carrying base with four notice strings: SourceType, Title, Content and
 * CreateDate. Parcelling writes the inherited ID first and then the four strings, and the Parcel
 * constructor reads them back in the same order through super(in).
 */
package com.brabelor.library.model.common;

import android.os.Parcel;

/**
 * 系统通知
 */
public class SystemNoticeInfo extends CommonObject {

    private String SourceType;
    private String Title;
    private String Content;
    /**
     * Kept as a plain string, so this class does no date parsing or format checking.
     */
    private String CreateDate;

    public SystemNoticeInfo() {
    }

    public String getSourceType() {
        return SourceType;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first, because super(in) reads the long ID before any string; moving this call
        // would shift every field by one slot on read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.SourceType);
        dest.writeString(this.Title);
        dest.writeString(this.Content);
        dest.writeString(this.CreateDate);
    }

    protected SystemNoticeInfo(Parcel in) {
        super(in);
        this.SourceType = in.readString();
        this.Title = in.readString();
        this.Content = in.readString();
        this.CreateDate = in.readString();
    }

    public static final Creator<SystemNoticeInfo> CREATOR = new Creator<SystemNoticeInfo>() {
        @Override
        public SystemNoticeInfo createFromParcel(Parcel source) {
            return new SystemNoticeInfo(source);
        }

        @Override
        public SystemNoticeInfo[] newArray(int size) {
            return new SystemNoticeInfo[size];
        }
    };
}

/*
 * Describes one notice tied to a shared post and a comment. It holds the sending and receiving
 * user numbers, a comment type, content, remarks, a face image, a creation date, and availability
 * and deletion flags. Every field is a flat value, so parcelling is one fixed sequence of long,
 * byte and string writes that the Parcel constructor mirrors.
 */
package com.brabelor.library.model.share;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareSpaceNoticeInfo implements Parcelable {

    /**
     * ID : 391
     * IsAvailable : true
     * CreateDate : 2020-03-26T19:56:08.983
     * ShareSpaceID : 1
     * CommentID : 4
     * CommentType : 1
     * Remarks : 测试map测试map测试map测试map测试map测试map测试map测试map测试map测试map测试map测试map测试map测试map测试map测试map
     * FromUserNumber : 61181
     * ToUserNumber : 32090
     * Content : 2121测试有多余的活动吗 回复了
     * UserNumber : 32090
     * CommentIsDelete : false
     * ShareSpaceIsDelete : false
     */

    private long ID;
    /**
     * This flag and the two deletion flags each travel as a single byte in the parcel.
     */
    private boolean IsAvailable;
    private String CreateDate;
    /**
     * A long written with writeLong, reading 0 when never set.
     */
    private long ShareSpaceID;
    private long CommentID;
    /**
     * Kept as text and not interpreted here.
     */
    private String CommentType;
    private String Remarks;
    private String FaceImage;
    /**
     * FromUserNumber and ToUserNumber are separate longs, and nothing here compares either one
     * with UserNumber.
     */
    private long FromUserNumber;
    private long ToUserNumber;
    private String Content;
    private long UserNumber;
    private boolean CommentIsDelete;
    private boolean ShareSpaceIsDelete;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public boolean isIsAvailable() {
        return IsAvailable;
    }

    public void setIsAvailable(boolean IsAvailable) {
        this.IsAvailable = IsAvailable;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public long getShareSpaceID() {
        return ShareSpaceID;
    }

    public void setShareSpaceID(long ShareSpaceID) {
        this.ShareSpaceID = ShareSpaceID;
    }

    public long getCommentID() {
        return CommentID;
    }

    public void setCommentID(long CommentID) {
        this.CommentID = CommentID;
    }

    public String getCommentType() {
        return CommentType;
    }

    public void setCommentType(String CommentType) {
        this.CommentType = CommentType;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String FaceImage) {
        this.FaceImage = FaceImage;
    }

    public long getFromUserNumber() {
        return FromUserNumber;
    }

    public void setFromUserNumber(long FromUserNumber) {
        this.FromUserNumber = FromUserNumber;
    }

    public long getToUserNumber() {
        return ToUserNumber;
    }

    public void setToUserNumber(long ToUserNumber) {
        this.ToUserNumber = ToUserNumber;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long UserNumber) {
        this.UserNumber = UserNumber;
    }

    public boolean isCommentIsDelete() {
        return CommentIsDelete;
    }

    public void setCommentIsDelete(boolean CommentIsDelete) {
        this.CommentIsDelete = CommentIsDelete;
    }

    public boolean isShareSpaceIsDelete() {
        return ShareSpaceIsDelete;
    }

    public void setShareSpaceIsDelete(boolean ShareSpaceIsDelete) {
        this.ShareSpaceIsDelete = ShareSpaceIsDelete;
    }

    public ShareSpaceNoticeInfo() {
    }

    @Override
    public int describeContents() {
        // Zero means the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        // true is written as 1 and false as 0, and the reader turns any non-zero byte back into
        // true.
        dest.writeByte(this.IsAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.CreateDate);
        dest.writeLong(this.ShareSpaceID);
        dest.writeLong(this.CommentID);
        // Strings are written with writeString, so a null value is kept as null.
        dest.writeString(this.CommentType);
        dest.writeString(this.Remarks);
        dest.writeString(this.FaceImage);
        dest.writeLong(this.FromUserNumber);
        dest.writeLong(this.ToUserNumber);
        dest.writeString(this.Content);
        dest.writeLong(this.UserNumber);
        // The two deletion flags are the last values written, after UserNumber.
        dest.writeByte(this.CommentIsDelete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ShareSpaceIsDelete ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads all 14 values in exactly the write order. A Parcel carries no field names, so
     * reordering one side alone would put values into the wrong fields, for example CommentID read
     * as ShareSpaceID.
     */
    protected ShareSpaceNoticeInfo(Parcel in) {
        this.ID = in.readLong();
        // Any non-zero byte means true, matching the 1 or 0 written above.
        this.IsAvailable = in.readByte() != 0;
        this.CreateDate = in.readString();
        this.ShareSpaceID = in.readLong();
        this.CommentID = in.readLong();
        this.CommentType = in.readString();
        this.Remarks = in.readString();
        this.FaceImage = in.readString();
        this.FromUserNumber = in.readLong();
        this.ToUserNumber = in.readLong();
        this.Content = in.readString();
        this.UserNumber = in.readLong();
        this.CommentIsDelete = in.readByte() != 0;
        this.ShareSpaceIsDelete = in.readByte() != 0;
    }

    /**
     * The framework calls this to rebuild notices from a Parcel, and it hands the work to the
     * protected constructor.
     */
    public static final Creator<ShareSpaceNoticeInfo> CREATOR = new Creator<ShareSpaceNoticeInfo>() {
        @Override
        public ShareSpaceNoticeInfo createFromParcel(Parcel source) {
            return new ShareSpaceNoticeInfo(source);
        }

        @Override
        public ShareSpaceNoticeInfo[] newArray(int size) {
            // Allocates an array of the requested size whose slots start as null.
            return new ShareSpaceNoticeInfo[size];
        }
    };
}

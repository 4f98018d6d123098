/*
 * A shared post record: identity and text fields, image links, the user numbers that liked it, its
 * comments, the poster's user number and a display-only expand flag. hasFavort and hasComment are
 * null-safe emptiness checks on the two lists. getCurUserFavortId builds on hasFavort to find
 * whether a given user is among the likers. writeToParcel and the Parcel constructor share one
 * fixed field order. isExpand is left out of that order, so a copy rebuilt from a Parcel always
 * starts with it false.
 */
package com.brabelor.library.model.share;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ShareSpaceInfo implements Parcelable {

    /**
     * ID : 1
     * ShareType : 0
     * Title : 健康分享-测试
     * Introduction : 健康分享-健康分享-测试
     * JumpUrl :
     * ArticleID :
     * LikeUserNumbers : []
     * CommentList : []
     * CreateDate : 2020-03-12T00:00:00
     * Remarks : 健康分享-健康分享-测试
     * Images : []
     * IsAvailable : true
     */
    private long ID;
    /**
     * Held as text; nothing here compares it as a number.
     */
    private String ShareType;
    private String Title;
    private String FaceImage;
    private String Introduction;
    private String ArticleID;
    private String JumpUrl;
    private String CreateDate;
    private String Remarks;

    /**
     * Written with writeStringList and rebuilt as an ArrayList of strings.
     */
    private List<String> Images;
    /**
     * Holds boxed Longs, and getCurUserFavortId unboxes each one while scanning.
     */
    private List<Long> LikeUserNumbers;
    private List<ShareSpaceCommentInfo> CommentList;

    /**
     * A primitive long, so it reads 0 when never set.
     */
    private long UserNumber;
    /**
     * Lives only in the in-memory object and is not parcelled.
     */
    private boolean isExpand;

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public String getArticleID() {
        return ArticleID;
    }

    public void setArticleID(String articleID) {
        ArticleID = articleID;
    }

    public List<ShareSpaceCommentInfo> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<ShareSpaceCommentInfo> commentList) {
        CommentList = commentList;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public List<String> getImages() {
        return Images;
    }

    public void setImages(List<String> Images) {
        this.Images = Images;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    public String getJumpUrl() {
        return JumpUrl;
    }

    public void setJumpUrl(String JumpUrl) {
        this.JumpUrl = JumpUrl;
    }

    public List<Long> getLikeUserNumbers() {
        return LikeUserNumbers;
    }

    public void setLikeUserNumbers(List<Long> LikeUserNumbers) {
        this.LikeUserNumbers = LikeUserNumbers;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getShareType() {
        return ShareType;
    }

    public void setShareType(String shareType) {
        ShareType = shareType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public boolean hasFavort() {
        // A null list and an empty list are treated alike, both meaning no likes.
        if (this.LikeUserNumbers == null || this.LikeUserNumbers.size() <= 0) {
            return false;
        }
        return true;
    }

    public boolean hasComment() {
        // Applies the same null-or-empty rule as hasFavort, this time to comments.
        if (this.CommentList == null || this.CommentList.size() <= 0) {
            return false;
        }
        return true;
    }

    public long getCurUserFavortId(long userNumber) {
        // Non-positive user numbers are rejected before the scan, so a result of 0 always means no
        // match. Example: with LikeUserNumbers [12, 45], passing 45 returns 45, while passing 7 or
        // -1 returns 0.
        if (userNumber <= 0 || !hasFavort()) {
            return 0;
        }

        // A linear scan that returns the first equal entry, so duplicates in the list do not
        // change the result.
        for (long item : this.LikeUserNumbers) {
            if (userNumber == item) {
                return item;
            }
        }
        return 0;
    }

    public ShareSpaceInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.ShareType);
        dest.writeString(this.Title);
        dest.writeString(this.Introduction);
        dest.writeString(this.FaceImage);
        dest.writeString(this.JumpUrl);
        dest.writeString(this.ArticleID);
        dest.writeString(this.Remarks);
        dest.writeStringList(this.Images);
        // writeList tags each element with its type, which is why readList needs a class loader
        // for Long.
        dest.writeList(this.LikeUserNumbers);
        dest.writeTypedList(this.CommentList);
        // UserNumber and CreateDate come after the lists here, unlike the declaration order, and
        // the constructor mirrors this.
        dest.writeLong(this.UserNumber);
        dest.writeString(this.CreateDate);
    }

    protected ShareSpaceInfo(Parcel in) {
        this.ID = in.readLong();
        this.ShareType = in.readString();
        this.Title = in.readString();
        this.Introduction = in.readString();
        this.FaceImage = in.readString();
        this.JumpUrl = in.readString();
        this.ArticleID = in.readString();
        this.Remarks = in.readString();
        this.Images = in.createStringArrayList();
        // readList appends into an existing list rather than creating one, so the field is set
        // first. A list that was null when written therefore comes back as an empty list.
        this.LikeUserNumbers = new ArrayList<Long>();
        in.readList(this.LikeUserNumbers, Long.class.getClassLoader());
        // Rebuilt through ShareSpaceCommentInfo.CREATOR; a null comment list stays null.
        this.CommentList = in.createTypedArrayList(ShareSpaceCommentInfo.CREATOR);
        this.UserNumber = in.readLong();
        this.CreateDate = in.readString();

    }

    /**
     * The framework calls this to rebuild posts from a Parcel, and it hands the work to the
     * protected constructor.
     */
    public static final Parcelable.Creator<ShareSpaceInfo> CREATOR = new Parcelable.Creator<ShareSpaceInfo>() {
        @Override
        public ShareSpaceInfo createFromParcel(Parcel source) {
            return new ShareSpaceInfo(source);
        }

        @Override
        public ShareSpaceInfo[] newArray(int size) {
            return new ShareSpaceInfo[size];
        }
    };
}

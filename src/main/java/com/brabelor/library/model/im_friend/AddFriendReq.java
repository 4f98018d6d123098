/*
 * Holds the fields of an add-friend request as get/set pairs, and lets Android move the object
 * between components through a Parcel. writeToParcel writes the seven fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * lists must always change together. Nothing is checked or defaulted: unset strings stay null and
 * InPhonebook starts false.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

public class AddFriendReq implements Parcelable {

    private String FriendUserNumber;
    private String GroupID;
    private String Remarks;
    private String AuthContent;
    private String SourceTitle;
    private boolean InPhonebook;
    private String SourceData;

    public String getFriendUserNumber() {
        return FriendUserNumber;
    }

    public void setFriendUserNumber(String friendUserNumber) {
        FriendUserNumber = friendUserNumber;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getAuthContent() {
        return AuthContent;
    }

    public void setAuthContent(String authContent) {
        AuthContent = authContent;
    }

    public String getSourceTitle() {
        return SourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        SourceTitle = sourceTitle;
    }

    public boolean isInPhonebook() {
        return InPhonebook;
    }

    public void setInPhonebook(boolean inPhonebook) {
        InPhonebook = inPhonebook;
    }

    public String getSourceData() {
        return SourceData;
    }

    public void setSourceData(String sourceData) {
        SourceData = sourceData;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because every field is a
        // string or a flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FriendUserNumber);
        dest.writeString(this.GroupID);
        dest.writeString(this.Remarks);
        dest.writeString(this.AuthContent);
        dest.writeString(this.SourceTitle);
        // The flag goes into the Parcel as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.InPhonebook ? (byte) 1 : (byte) 0);
        dest.writeString(this.SourceData);
    }

    public AddFriendReq() {
    }

    /**
     * Reads must follow writeToParcel exactly. Six of the seven values are strings, so swapping
     * two readString calls would still run but would put, say, Remarks into GroupID.
     */
    protected AddFriendReq(Parcel in) {
        this.FriendUserNumber = in.readString();
        this.GroupID = in.readString();
        this.Remarks = in.readString();
        this.AuthContent = in.readString();
        this.SourceTitle = in.readString();
        // Any non-zero byte reads back as true, so the 1 or 0 written above comes back unchanged.
        this.InPhonebook = in.readByte() != 0;
        this.SourceData = in.readString();
    }

    /**
     * Android finds this field by name when it rebuilds the object from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AddFriendReq> CREATOR = new Parcelable.Creator<AddFriendReq>() {
        @Override
        public AddFriendReq createFromParcel(Parcel source) {
            return new AddFriendReq(source);
        }

        @Override
        public AddFriendReq[] newArray(int size) {
            return new AddFriendReq[size];
        }
    };
}

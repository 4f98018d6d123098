/*
 * Holds six string fields for a friend authorization request, with get/set pairs and Android
 * Parcel support. The getters list FriendType first, but the Parcel order follows the field
 * declarations, with FriendType last. writeToParcel and the Parcel constructor must keep that
 * shared order.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

// 请求
public class AuthFriendReq implements Parcelable {

    private String FriendUserNumber;
    private String GroupID;
    private String Remarks;
    private String AuthState;
    private String AuthIdeas;
    private String FriendType;

    public String getFriendType() {
        return FriendType;
    }

    public void setFriendType(String friendType) {
        FriendType = friendType;
    }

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

    public String getAuthState() {
        return AuthState;
    }

    public void setAuthState(String authState) {
        AuthState = authState;
    }

    public String getAuthIdeas() {
        return AuthIdeas;
    }

    public void setAuthIdeas(String authIdeas) {
        AuthIdeas = authIdeas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is FriendUserNumber, GroupID, Remarks, AuthState, AuthIdeas, FriendType, and
        // it must match the reads in the Parcel constructor.
        dest.writeString(this.FriendUserNumber);
        dest.writeString(this.GroupID);
        dest.writeString(this.Remarks);
        dest.writeString(this.AuthState);
        dest.writeString(this.AuthIdeas);
        dest.writeString(this.FriendType);
    }

    public AuthFriendReq() {
    }

    /**
     * All six values are strings, so a misplaced read does not fail. For example, reading
     * AuthIdeas before AuthState would silently swap the two values.
     */
    protected AuthFriendReq(Parcel in) {
        this.FriendUserNumber = in.readString();
        this.GroupID = in.readString();
        this.Remarks = in.readString();
        this.AuthState = in.readString();
        this.AuthIdeas = in.readString();
        this.FriendType = in.readString();
    }

    /**
     * Android calls createFromParcel with a Parcel positioned at this object's data. newArray only
     * sizes a typed array for batches.
     */
    public static final Parcelable.Creator<AuthFriendReq> CREATOR = new Parcelable.Creator<AuthFriendReq>() {
        @Override
        public AuthFriendReq createFromParcel(Parcel source) {
            return new AuthFriendReq(source);
        }

        @Override
        public AuthFriendReq[] newArray(int size) {
            return new AuthFriendReq[size];
        }
    };
}

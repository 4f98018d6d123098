/*
 * Response whose only state is one status string, PassStatus, with Parcelable support that writes
 * and reads that single string.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

public class PassInvitationRes implements Parcelable {
    /**
     * Stored as free text; nothing here checks it against a fixed set of values, and null passes
     * through the parcel unchanged.
     */
    private String PassStatus;

    public String getPassStatus() {
        return PassStatus;
    }

    public void setPassStatus(String passStatus) {
        PassStatus = passStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PassStatus);
    }

    public PassInvitationRes() {
    }

    protected PassInvitationRes(Parcel in) {
        this.PassStatus = in.readString();
    }

    public static final Parcelable.Creator<PassInvitationRes> CREATOR = new Parcelable.Creator<PassInvitationRes>() {
        @Override
        public PassInvitationRes createFromParcel(Parcel source) {
            return new PassInvitationRes(source);
        }

        @Override
        public PassInvitationRes[] newArray(int size) {
            return new PassInvitationRes[size];
        }
    };
}

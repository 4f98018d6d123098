/*
 * Result of a login attempt, holding a success flag and an optional error message. Instances are
 * built through one of three constructors and are Parcelable, with the flag written as a byte and
 * read back by comparing it to zero.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

public class EMLoginRes implements Parcelable {
    /**
     * Leaves errorMsg null; the two-argument constructor sets the message as well.
     */
    public EMLoginRes(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    public EMLoginRes(boolean loginSuccess, String errorMsg) {
        this.loginSuccess = loginSuccess;
        this.errorMsg = errorMsg;
    }

    private String errorMsg;
    private boolean loginSuccess;

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 for true and 0 for false, ahead of the message.
        dest.writeByte(this.loginSuccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.errorMsg);
    }

    public EMLoginRes() {
    }

    protected EMLoginRes(Parcel in) {
        // Any nonzero byte reads as true, so the 1/0 written above round-trips; the order must
        // stay flag first, then message.
        this.loginSuccess = in.readByte() != 0;
        this.errorMsg = in.readString();
    }

    public static final Parcelable.Creator<EMLoginRes> CREATOR = new Parcelable.Creator<EMLoginRes>() {
        @Override
        public EMLoginRes createFromParcel(Parcel source) {
            return new EMLoginRes(source);
        }

        @Override
        public EMLoginRes[] newArray(int size) {
            return new EMLoginRes[size];
        }
    };
}

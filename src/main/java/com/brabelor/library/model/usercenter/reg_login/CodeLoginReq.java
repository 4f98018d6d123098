/*
 * Holds a mobile number and the code entered for code-based login, and parcels them as two strings
 * in that order.
 */
package com.brabelor.library.model.usercenter.reg_login;

import android.os.Parcel;
import android.os.Parcelable;

public class CodeLoginReq implements Parcelable{

    private String mobilenumber;
    private String mobilecode;

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getMobilecode() {
        return mobilecode;
    }

    public void setMobilecode(String mobilecode) {
        this.mobilecode = mobilecode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads mobilenumber and then mobilecode, so these two writes must stay in
        // this order.
        dest.writeString(this.mobilenumber);
        dest.writeString(this.mobilecode);
    }

    public CodeLoginReq() {
    }

    protected CodeLoginReq(Parcel in) {
        this.mobilenumber = in.readString();
        this.mobilecode = in.readString();
    }

    public static final Creator<CodeLoginReq> CREATOR = new Creator<CodeLoginReq>() {
        @Override
        public CodeLoginReq createFromParcel(Parcel source) {
            return new CodeLoginReq(source);
        }

        @Override
        public CodeLoginReq[] newArray(int size) {
            return new CodeLoginReq[size];
        }
    };
}

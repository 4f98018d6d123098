/*
 * Request pairing a user number with a type string, made parcelable so it can be handed between
 * Android components. The long is written first and the string second, and the protected
 * constructor reads them in that order.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestServiceReq  implements Parcelable {

    private long UserNumber;
    private String Type;

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes without swapping the reads would misread both fields.
        dest.writeLong(this.UserNumber);
        dest.writeString(this.Type);
    }

    public RequestServiceReq() {
    }

    /**
     * Reached through CREATOR. An object built with the no-argument constructor instead keeps
     * UserNumber at 0 until setUserNumber runs.
     */
    protected RequestServiceReq(Parcel in) {
        this.UserNumber = in.readLong();
        this.Type = in.readString();
    }

    public static final Creator<RequestServiceReq> CREATOR = new Creator<RequestServiceReq>() {
        @Override
        public RequestServiceReq createFromParcel(Parcel source) {
            return new RequestServiceReq(source);
        }

        @Override
        public RequestServiceReq[] newArray(int size) {
            return new RequestServiceReq[size];
        }
    };
}

/*
 * Holds one SourceType string and carries it through a Parcel with a single writeString and a
 * matching readString.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class GetJumpWXXCXReq implements Parcelable {

    /**
     * A plain string with no checked set of values, so whatever the caller sets is sent unchanged.
     */
    private String SourceType;

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String SourceType) {
        this.SourceType = SourceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SourceType);
    }

    public GetJumpWXXCXReq() {
    }

    protected GetJumpWXXCXReq(Parcel in) {
        // A null SourceType written by writeToParcel comes back as null here.
        this.SourceType = in.readString();
    }

    public static final Creator<GetJumpWXXCXReq> CREATOR = new Creator<GetJumpWXXCXReq>() {
        @Override
        public GetJumpWXXCXReq createFromParcel(Parcel source) {
            return new GetJumpWXXCXReq(source);
        }

        @Override
        public GetJumpWXXCXReq[] newArray(int size) {
            return new GetJumpWXXCXReq[size];
        }
    };
}

/*
 * Holds three strings (source type, source data and an action) and flattens them into an Android
 * Parcel. writeToParcel and the Parcel constructor share one fixed field order, and CREATOR ties
 * them together when the framework rebuilds an instance.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

public class AddUserDeedReq implements Parcelable {

    private String SourceType;
    private String SourceData;
    private String Action;

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }

    public String getSourceData() {
        return SourceData;
    }

    public void setSourceData(String sourceData) {
        SourceData = sourceData;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SourceType);
        dest.writeString(this.SourceData);
        dest.writeString(this.Action);
    }

    public AddUserDeedReq() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side would
     * shift each value into the wrong field.
     */
    protected AddUserDeedReq(Parcel in) {
        this.SourceType = in.readString();
        this.SourceData = in.readString();
        this.Action = in.readString();
    }

    /**
     * The framework looks this static field up to rebuild instances; it delegates to the Parcel
     * constructor and allocates arrays of the requested size.
     */
    public static final Parcelable.Creator<AddUserDeedReq> CREATOR = new Parcelable.Creator<AddUserDeedReq>() {
        @Override
        public AddUserDeedReq createFromParcel(Parcel source) {
            return new AddUserDeedReq(source);
        }

        @Override
        public AddUserDeedReq[] newArray(int size) {
            return new AddUserDeedReq[size];
        }
    };
}

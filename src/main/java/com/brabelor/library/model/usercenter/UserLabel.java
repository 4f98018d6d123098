/*
 * A user label with a name and a label type on top of the CommonObject fields; the name can be
 * read and set, the type only set and parcelled.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

/**
 * 用户标签
 */
public class UserLabel extends CommonObject {

    private String Name;
    private String LabelType;

    public UserLabel() {
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setLabelType(String labelType) {
        this.LabelType = labelType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super.writeToParcel runs first so the parent block precedes the name and type, matching
        // super(in) at the start of the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.Name);
        dest.writeString(this.LabelType);
    }

    protected UserLabel(Parcel in) {
        super(in);
        this.Name = in.readString();
        this.LabelType = in.readString();
    }

    public static final Creator<UserLabel> CREATOR = new Creator<UserLabel>() {
        @Override
        public UserLabel createFromParcel(Parcel source) {
            return new UserLabel(source);
        }

        @Override
        public UserLabel[] newArray(int size) {
            return new UserLabel[size];
        }
    };
}

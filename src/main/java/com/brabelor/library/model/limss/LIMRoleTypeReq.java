/*
 * Sends a single role type string and parcels it as one string, which the protected Parcel
 * constructor called by CREATOR reads back.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class LIMRoleTypeReq implements Parcelable {
    private String RoleType;

    public String getRoleType() {
        return RoleType;
    }

    public void setRoleType(String roleType) {
        RoleType = roleType;
    }

    public static final Creator<LIMRoleTypeReq> CREATOR = new Creator<LIMRoleTypeReq>() {
        @Override
        public LIMRoleTypeReq createFromParcel(Parcel in) {
            return new LIMRoleTypeReq(in);
        }

        @Override
        public LIMRoleTypeReq[] newArray(int size) {
            return new LIMRoleTypeReq[size];
        }
    };

    /**
     * RoleType stays null until setRoleType is called.
     */
    public LIMRoleTypeReq() {
    }

    protected LIMRoleTypeReq(Parcel in) {
        // A null RoleType is written and read back as null; this constructor does not put a
        // default value in its place.
        RoleType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RoleType);
    }
}

/*
 * Packs a UserNumber and a Key, both held as Strings, into a Parcelable request. writeToParcel and
 * the Parcel constructor must keep UserNumber first and Key second, or the two values swap on the
 * receiving side.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

public class SetIsSuingPermissionsReq implements Parcelable {

    /**
     * UserNumber :
     * Key :
     */

    private String UserNumber;
    private String Key;

    /**
     * Returns the user number as text, exactly as set; nothing here checks that it is numeric, and
     * it stays null until setUserNumber is called.
     */
    public String getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(String UserNumber) {
        this.UserNumber = UserNumber;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserNumber);
        dest.writeString(this.Key);
    }

    public SetIsSuingPermissionsReq() {
    }

    protected SetIsSuingPermissionsReq(Parcel in) {
        this.UserNumber = in.readString();
        this.Key = in.readString();
    }

    public static final Creator<SetIsSuingPermissionsReq> CREATOR = new Creator<SetIsSuingPermissionsReq>() {
        @Override
        public SetIsSuingPermissionsReq createFromParcel(Parcel source) {
            return new SetIsSuingPermissionsReq(source);
        }

        @Override
        public SetIsSuingPermissionsReq[] newArray(int size) {
            return new SetIsSuingPermissionsReq[size];
        }
    };
}

/*
 * A card kept in the card holder, pairing the user who passed it on with the user the card
 * describes, both as UserCardForCarder and read through getters.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.model.im_friend.UserCardForCarder;

/**
 * 名片夹中的名片
 */
public class UserCardInfo extends CommonObject {

    private UserCardForCarder Sender; //推荐人
    private UserCardForCarder Carder; //名片中的医生

    public UserCardInfo() {
    }

    public UserCardForCarder getSender() {
        return Sender;
    }

    public UserCardForCarder getCarder() {
        return Carder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, then Sender, then Carder, and the constructor reads them in that
        // order; since both entries share one type, swapping them would compile yet exchange the
        // two people.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.Sender, flags);
        dest.writeParcelable(this.Carder, flags);
    }

    protected UserCardInfo(Parcel in) {
        super(in);
        this.Sender = in.readParcelable(UserCardForCarder.class.getClassLoader());
        this.Carder = in.readParcelable(UserCardForCarder.class.getClassLoader());
    }

    public static final Creator<UserCardInfo> CREATOR = new Creator<UserCardInfo>() {
        @Override
        public UserCardInfo createFromParcel(Parcel source) {
            return new UserCardInfo(source);
        }

        @Override
        public UserCardInfo[] newArray(int size) {
            return new UserCardInfo[size];
        }
    };
}

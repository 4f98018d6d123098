/*
 * Carries the arguments for opening a chat screen: an IM account string, an order id and a
 * NewChatType. The type defaults to SingleChat unless the three-argument constructor replaces it.
 * The enum is parcelled as its ordinal, so writer and reader must agree on the order of its
 * constants.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.ui.chat.BaseNewChatActivity;

public class NewChatParams implements Parcelable {
    public String mIMAccess;
    public long mOrderID;
    public BaseNewChatActivity.NewChatType mNewChatType = BaseNewChatActivity.NewChatType.SingleChat;

    public NewChatParams() {
    }

    public NewChatParams(String IMAccess) {
        mIMAccess = IMAccess;
    }

    public NewChatParams(String IMAccess, BaseNewChatActivity.NewChatType newChatType, long orderId) {
        mIMAccess = IMAccess;
        mNewChatType = newChatType;
        mOrderID = orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mIMAccess);
        dest.writeLong(this.mOrderID);
        // A null type is stored as -1; otherwise its ordinal is stored. For example, the third
        // constant is stored as 2 and read back as values()[2], so reordering NewChatType's
        // constants changes what already written parcels mean.
        dest.writeInt(this.mNewChatType == null ? -1 : this.mNewChatType.ordinal());
    }

    protected NewChatParams(Parcel in) {
        this.mIMAccess = in.readString();
        this.mOrderID = in.readLong();
        int tmpMNewChatType = in.readInt();
        // -1 restores null. Any other number indexes values() directly, so a number past the last
        // constant throws ArrayIndexOutOfBoundsException.
        this.mNewChatType = tmpMNewChatType == -1 ? null : BaseNewChatActivity.NewChatType.values()[tmpMNewChatType];
    }

    public static final Creator<NewChatParams> CREATOR = new Creator<NewChatParams>() {
        @Override
        public NewChatParams createFromParcel(Parcel source) {
            return new NewChatParams(source);
        }

        @Override
        public NewChatParams[] newArray(int size) {
            return new NewChatParams[size];
        }
    };
}

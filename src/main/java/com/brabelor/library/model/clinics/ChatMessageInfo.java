/*
 * A subclass of CommonObject that adds no fields, so its parcel content is exactly what
 * CommonObject writes.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

/**
 * 诊室聊天记录
 */
public class ChatMessageInfo extends CommonObject {

    public ChatMessageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegating keeps the parent's data in the parcel, and super(in) in the Parcel
        // constructor reads it back in the same order.
        super.writeToParcel(dest, flags);
    }

    protected ChatMessageInfo(Parcel in) {
        super(in);
    }

    public static final Creator<ChatMessageInfo> CREATOR = new Creator<ChatMessageInfo>() {
        @Override
        public ChatMessageInfo createFromParcel(Parcel source) {
            return new ChatMessageInfo(source);
        }

        @Override
        public ChatMessageInfo[] newArray(int size) {
            return new ChatMessageInfo[size];
        }
    };
}

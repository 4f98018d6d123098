/*
 * Holds one read-only flag and parcels it as a single byte value.
 */
package com.brabelor.library.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 点赞结果
 */
public class LikeResult implements Parcelable {

    private boolean IsDo; //true 为已点赞

    public LikeResult() {
    }

    public boolean isDo() {
        return IsDo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as a byte, 1 for true and 0 for false. The constructor maps any
        // non-zero byte back to true, so a written 1 reads back as true.
        dest.writeByte(this.IsDo ? (byte) 1 : (byte) 0);
    }

    protected LikeResult(Parcel in) {
        this.IsDo = in.readByte() != 0;
    }

    public static final Creator<LikeResult> CREATOR = new Creator<LikeResult>() {
        @Override
        public LikeResult createFromParcel(Parcel source) {
            return new LikeResult(source);
        }

        @Override
        public LikeResult[] newArray(int size) {
            return new LikeResult[size];
        }
    };
}

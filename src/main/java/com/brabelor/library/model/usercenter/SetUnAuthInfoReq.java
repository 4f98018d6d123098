/*
 * Request that changes several profile items at once, carried as one list of key-value entries set
 * through setUpdateList.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.KeyValueReq;

import java.util.List;

/**
 * 修改资料（多项）
 */
public class SetUnAuthInfoReq implements Parcelable {

    private List<KeyValueReq> UpdateList;

    public SetUnAuthInfoReq() {
    }

    public void setUpdateList(List<KeyValueReq> updateList) {
        this.UpdateList = updateList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written with the entries' own writer and read back with KeyValueReq.CREATOR,
        // so each entry must be a KeyValueReq; a null list is written as null and read back as
        // null.
        dest.writeTypedList(this.UpdateList);
    }

    protected SetUnAuthInfoReq(Parcel in) {
        this.UpdateList = in.createTypedArrayList(KeyValueReq.CREATOR);
    }

    public static final Creator<SetUnAuthInfoReq> CREATOR = new Creator<SetUnAuthInfoReq>() {
        @Override
        public SetUnAuthInfoReq createFromParcel(Parcel source) {
            return new SetUnAuthInfoReq(source);
        }

        @Override
        public SetUnAuthInfoReq[] newArray(int size) {
            return new SetUnAuthInfoReq[size];
        }
    };
}

/*
 * Holds the single flag that says whether a bound account may be deleted, and parcels it as one
 * byte.
 */
package com.brabelor.library.model.usercenter.account;

import android.os.Parcel;
import android.os.Parcelable;

public class BindingAccountDo implements Parcelable {
    /*是否删除按钮*/
    private boolean CanDelete;

    public boolean isCanDelete() {
        return CanDelete;
    }

    public void setCanDelete(boolean canDelete) {
        CanDelete = canDelete;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // True is stored as byte 1 and false as 0; the constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.CanDelete ? (byte) 1 : (byte) 0);
    }

    public BindingAccountDo() {
    }

    protected BindingAccountDo(Parcel in) {
        this.CanDelete = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BindingAccountDo> CREATOR = new Parcelable.Creator<BindingAccountDo>() {
        @Override
        public BindingAccountDo createFromParcel(Parcel source) {
            return new BindingAccountDo(source);
        }

        @Override
        public BindingAccountDo[] newArray(int size) {
            return new BindingAccountDo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * A request holding one long user number, set by a setter and parcelled as a single long.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查询与好友的诊室状态
 */
public class ClinicsStateReq implements Parcelable {

    private long UserNumber;

    public ClinicsStateReq() {
    }

    /**
     * The value is stored unchecked, so zero or a negative number is accepted and parcelled as is.
     */
    public void setUserNumber(long userNumber) {
        this.UserNumber = userNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads exactly one long back, so adding a field means extending both
        // sides in matching order.
        dest.writeLong(this.UserNumber);
    }

    protected ClinicsStateReq(Parcel in) {
        this.UserNumber = in.readLong();
    }

    public static final Creator<ClinicsStateReq> CREATOR = new Creator<ClinicsStateReq>() {
        @Override
        public ClinicsStateReq createFromParcel(Parcel source) {
            return new ClinicsStateReq(source);
        }

        @Override
        public ClinicsStateReq[] newArray(int size) {
            return new ClinicsStateReq[size];
        }
    };
}

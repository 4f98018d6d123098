/*
 * Holds one string, set through the only setter and parcelled as a single string.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 同意邀约接诊结果，本地补上导师IM账号后通过EventBus发出
 */
public class AgreeClinicsRes implements Parcelable {

    private String TutorIM;

    public AgreeClinicsRes() {
    }

    /**
     * There is no matching getter, and the value set here travels with the object through
     * writeToParcel.
     */
    public void setTutorIM(String tutorIM) {
        this.TutorIM = tutorIM;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TutorIM);
    }

    protected AgreeClinicsRes(Parcel in) {
        this.TutorIM = in.readString();
    }

    public static final Creator<AgreeClinicsRes> CREATOR = new Creator<AgreeClinicsRes>() {
        @Override
        public AgreeClinicsRes createFromParcel(Parcel source) {
            return new AgreeClinicsRes(source);
        }

        @Override
        public AgreeClinicsRes[] newArray(int size) {
            return new AgreeClinicsRes[size];
        }
    };
}

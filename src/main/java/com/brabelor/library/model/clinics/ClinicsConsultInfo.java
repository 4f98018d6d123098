/*
 * Extends CommonObject without adding fields. Parcelling and unparcelling are handed entirely to
 * the parent's writeToParcel and Parcel constructor.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

/**
 * 会诊信息
 */
public class ClinicsConsultInfo extends CommonObject {

    public ClinicsConsultInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes its data here and super(in) reads it back, so both sides stay aligned
        // without code of their own.
        super.writeToParcel(dest, flags);
    }

    protected ClinicsConsultInfo(Parcel in) {
        super(in);
    }

    public static final Creator<ClinicsConsultInfo> CREATOR = new Creator<ClinicsConsultInfo>() {
        @Override
        public ClinicsConsultInfo createFromParcel(Parcel source) {
            return new ClinicsConsultInfo(source);
        }

        @Override
        public ClinicsConsultInfo[] newArray(int size) {
            return new ClinicsConsultInfo[size];
        }
    };
}

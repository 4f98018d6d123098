/*
 * A CommonObject subclass with no fields of its own. Its parcel form is whatever the parent
 * writes, and it is read back through super(in).
 */
package com.brabelor.library.model.clinics.drugstore;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

/**
 * 诊单的药店购药记录
 */
public class DrugStoreBuyInfo extends CommonObject {

    public DrugStoreBuyInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Without this delegation the parent's data would be missing from the parcel, while the
        // constructor's super(in) would still try to read it.
        super.writeToParcel(dest, flags);
    }

    protected DrugStoreBuyInfo(Parcel in) {
        super(in);
    }

    public static final Creator<DrugStoreBuyInfo> CREATOR = new Creator<DrugStoreBuyInfo>() {
        @Override
        public DrugStoreBuyInfo createFromParcel(Parcel source) {
            return new DrugStoreBuyInfo(source);
        }

        @Override
        public DrugStoreBuyInfo[] newArray(int size) {
            return new DrugStoreBuyInfo[size];
        }
    };
}

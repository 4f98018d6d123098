/*
 * Groups two nested types: a Parcelable parameter object holding a local flag, a user number and a
 * string list, and a plain event wrapping a string list. The outer class has no members of its
 * own.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 药物过敏史事件
 */
public class MedicineAllergicEvent {

    /**
     * 药物过敏史界面参数：isLocal 时只在本地编辑 mData，否则按 mUserNumber 读写服务器
     */
    public static class MedicineAllergicParams implements Parcelable {
        public boolean isLocal;
        public long mUserNumber;
        public List<String> mData;

        public MedicineAllergicParams() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is packed as one byte, 1 for true and 0 for false; the constructor
            // treats any nonzero byte as true.
            dest.writeByte(this.isLocal ? (byte) 1 : (byte) 0);
            dest.writeLong(this.mUserNumber);
            // writeStringList accepts null, and createStringArrayList then returns null, so mData
            // may be null after unparceling.
            dest.writeStringList(this.mData);
        }

        protected MedicineAllergicParams(Parcel in) {
            this.isLocal = in.readByte() != 0;
            this.mUserNumber = in.readLong();
            this.mData = in.createStringArrayList();
        }

        public static final Creator<MedicineAllergicParams> CREATOR = new Creator<MedicineAllergicParams>() {
            @Override
            public MedicineAllergicParams createFromParcel(Parcel source) {
                return new MedicineAllergicParams(source);
            }

            @Override
            public MedicineAllergicParams[] newArray(int size) {
                return new MedicineAllergicParams[size];
            }
        };
    }

    /**
     * 本地编辑完成后的过敏药物列表
     */
    public static class MedicineAllergicListEvent {
        /**
         * MedicineAllergicListEvent is not Parcelable and keeps the caller's list reference
         * directly, so later changes to that list show through the event.
         */
        public List<String> mData;

        public MedicineAllergicListEvent(List<String> data) {
            this.mData = data;
        }
    }
}

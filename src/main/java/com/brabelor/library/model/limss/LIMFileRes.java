/*
 * Holds a list of FileData entries for Parcel transport; the list is written with writeTypedList
 * and rebuilt through FileData.CREATOR, so each entry's layout is the one FileData defines.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 文件路径
 */
public class LIMFileRes implements Parcelable {
    private List<FileData> Files;

    public List<FileData> getFiles() {
        return Files;
    }

    public void setFiles(List<FileData> files) {
        Files = files;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.Files);
    }

    public LIMFileRes() {
    }

    protected LIMFileRes(Parcel in) {
        // A null Files list comes back as null and an empty one as an empty ArrayList, so getFiles
        // can return null after a round trip.
        this.Files = in.createTypedArrayList(FileData.CREATOR);
    }

    public static final Parcelable.Creator<LIMFileRes> CREATOR = new Parcelable.Creator<LIMFileRes>() {
        @Override
        public LIMFileRes createFromParcel(Parcel source) {
            return new LIMFileRes(source);
        }

        @Override
        public LIMFileRes[] newArray(int size) {
            return new LIMFileRes[size];
        }
    };
}

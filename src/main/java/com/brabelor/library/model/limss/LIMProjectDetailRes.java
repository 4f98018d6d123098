/*
 * Holds one project's details: the project record, a list of rotation images and a list of content
 * entries. writeToParcel writes them as a nested Parcelable followed by two typed lists, and the
 * Parcel constructor reads them back in that same order.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LIMProjectDetailRes implements Parcelable {
    private ProjectData Data;
    private List<ImageData> RotationList;
    private List<ContentData> ContentList;

    public ProjectData getData() {
        return Data;
    }

    public void setData(ProjectData data) {
        Data = data;
    }

    public List<ImageData> getRotationList() {
        return RotationList;
    }

    public void setRotationList(List<ImageData> rotationList) {
        RotationList = rotationList;
    }

    public List<ContentData> getContentList() {
        return ContentList;
    }

    public void setContentList(List<ContentData> contentList) {
        ContentList = contentList;
    }

    public static final Creator<LIMProjectDetailRes> CREATOR = new Creator<LIMProjectDetailRes>() {
        @Override
        public LIMProjectDetailRes createFromParcel(Parcel in) {
            return new LIMProjectDetailRes(in);
        }

        @Override
        public LIMProjectDetailRes[] newArray(int size) {
            return new LIMProjectDetailRes[size];
        }
    };

    public LIMProjectDetailRes() {
    }

    protected LIMProjectDetailRes(Parcel in) {
        // Data is stored with its class name, so it is read with a class loader. The two lists use
        // their element types' CREATORs directly and store no class name for each element.
        Data = in.readParcelable(ProjectData.class.getClassLoader());
        RotationList = in.createTypedArrayList(ImageData.CREATOR);
        ContentList = in.createTypedArrayList(ContentData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(Data, flags);
        // RotationList must be written before ContentList so that it matches the order of the
        // reads in the constructor.
        dest.writeTypedList(RotationList);
        dest.writeTypedList(ContentList);
    }
}

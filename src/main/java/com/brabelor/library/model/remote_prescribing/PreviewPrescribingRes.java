/*
 * Wraps a list of preview image address strings and parcels it as a single string list, so a null
 * list is restored as null and an empty list as empty.
 */
package com.brabelor.library.model.remote_prescribing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PreviewPrescribingRes implements Parcelable {
    /*
    *处方预览图片地址
    */
    private List<String> PreviewImages;

    public List<String> getPreviewImages() {
        return PreviewImages;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setPreviewImages(List<String> previewImages) {
        PreviewImages = previewImages;
    }

    public PreviewPrescribingRes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This list is the only value in the parcel, so the constructor's single
        // createStringArrayList call is its only matching read.
        dest.writeStringList(this.PreviewImages);
    }

    protected PreviewPrescribingRes(Parcel in) {
        this.PreviewImages = in.createStringArrayList();
    }

    public static final Creator<PreviewPrescribingRes> CREATOR = new Creator<PreviewPrescribingRes>() {
        @Override
        public PreviewPrescribingRes createFromParcel(Parcel source) {
            return new PreviewPrescribingRes(source);
        }

        @Override
        public PreviewPrescribingRes[] newArray(int size) {
            return new PreviewPrescribingRes[size];
        }
    };
}

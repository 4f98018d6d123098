/*
 * Holds a list of preview image strings and lets it pass through a Parcel. writeToParcel writes
 * the list with writeStringList, and the Parcel constructor rebuilds it with
 * createStringArrayList, so after a round trip the data is a new ArrayList.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PreviewPrescribingNewRes implements Parcelable {
    private List<String> PreviewImages;

    public List<String> getPreviewImages() {
        return PreviewImages;
    }

    public void setPreviewImages(List<String> previewImages) {
        PreviewImages = previewImages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as -1 and read back as null, not as an empty list.
        dest.writeStringList(this.PreviewImages);
    }

    public PreviewPrescribingNewRes() {
    }

    protected PreviewPrescribingNewRes(Parcel in) {
        this.PreviewImages = in.createStringArrayList();
    }

    public static final Creator<PreviewPrescribingNewRes> CREATOR = new Creator<PreviewPrescribingNewRes>() {
        @Override
        public PreviewPrescribingNewRes createFromParcel(Parcel source) {
            return new PreviewPrescribingNewRes(source);
        }

        @Override
        public PreviewPrescribingNewRes[] newArray(int size) {
            return new PreviewPrescribingNewRes[size];
        }
    };
}

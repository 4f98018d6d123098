/*
 * Holds a single Similarity score as a double and carries it through a Parcel.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceContrastData implements Parcelable {

    /**
     * No range is enforced: any double, including NaN or a negative value, is stored and parcelled
     * as given.
     */
    private double Similarity;

    public double getSimilarity() {
        return Similarity;
    }

    public void setSimilarity(double Similarity) {
        this.Similarity = Similarity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.Similarity);
    }

    public FaceContrastData() {
    }

    protected FaceContrastData(Parcel in) {
        // Reads the one double that writeToParcel wrote. A score that was never set arrives as
        // 0.0.
        this.Similarity = in.readDouble();
    }

    public static final Creator<FaceContrastData> CREATOR = new Creator<FaceContrastData>() {
        @Override
        public FaceContrastData createFromParcel(Parcel source) {
            return new FaceContrastData(source);
        }

        @Override
        public FaceContrastData[] newArray(int size) {
            return new FaceContrastData[size];
        }
    };
}

/*
 * Pairs a content string with a grid string and parcels them as two strings, content first, which
 * the Parcel constructor reads back in the same order.
 */
package com.brabelor.library.model.remote_prescribing;

import android.os.Parcel;
import android.os.Parcelable;

public class ResetPharmacistImgReq implements Parcelable {
    /*
    *内容
    */
    private String Content;
    /*
    *方格
    */
    private String Grid;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getGrid() {
        return Grid;
    }

    public void setGrid(String grid) {
        Grid = grid;
    }

    public ResetPharmacistImgReq() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Either value may be null, since writeString and readString carry null through; swapping
     * these two writes without swapping the reads would exchange Content and Grid.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Content);
        dest.writeString(this.Grid);
    }

    protected ResetPharmacistImgReq(Parcel in) {
        this.Content = in.readString();
        this.Grid = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this field.
     */
    public static final Creator<ResetPharmacistImgReq> CREATOR = new Creator<ResetPharmacistImgReq>() {
        @Override
        public ResetPharmacistImgReq createFromParcel(Parcel source) {
            return new ResetPharmacistImgReq(source);
        }

        @Override
        public ResetPharmacistImgReq[] newArray(int size) {
            return new ResetPharmacistImgReq[size];
        }
    };
}

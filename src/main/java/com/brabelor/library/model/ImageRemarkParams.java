/*
 * Bundles an editable flag, a list of ImageRemarkReq items and a current index so that
 * image-remark state can be passed as a Parcelable. The fields are written and read in the fixed
 * order flag, list, index. Any field added must go into both writeToParcel and the Parcel
 * constructor at the same place in that order.
 */
package com.brabelor.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.inquiry_form.ImageRemarkReq;

import java.util.List;

public class ImageRemarkParams implements Parcelable {
    private boolean canEdit;
    private List<ImageRemarkReq> data;
    /**
     * This is meant as an index into data, but nothing here checks it against the list size. An
     * empty or null list still carries whatever position was set.
     */
    private int currentPosition;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public List<ImageRemarkReq> getData() {
        return data;
    }

    public void setData(List<ImageRemarkReq> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel has no boolean writer here, so the flag is stored as a byte, 1 for true and 0 for
        // false. The constructor turns any non-zero byte back into true.
        parcel.writeByte(this.canEdit ? (byte) 1 : (byte) 0);
        parcel.writeTypedList(this.data);
        parcel.writeInt(this.currentPosition);
    }

    public ImageRemarkParams() {
    }

    protected ImageRemarkParams(Parcel in) {
        this.canEdit = in.readByte() != 0;
        // This uses ImageRemarkReq.CREATOR to rebuild each element. A null list written by
        // writeTypedList comes back as null rather than as an empty list.
        this.data = in.createTypedArrayList(ImageRemarkReq.CREATOR);
        this.currentPosition = in.readInt();
    }

    public static final Creator<ImageRemarkParams> CREATOR = new Creator<ImageRemarkParams>() {
        @Override
        public ImageRemarkParams createFromParcel(Parcel parcel) {
            return new ImageRemarkParams(parcel);
        }

        @Override
        public ImageRemarkParams[] newArray(int i) {
            return new ImageRemarkParams[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

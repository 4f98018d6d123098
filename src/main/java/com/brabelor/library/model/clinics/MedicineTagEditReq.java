/*
 * Holds editor settings: a title, initial content, a maximum length and hint text. Each has a
 * getter and setter, and the object is parcelled so it can be passed between Android components.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 药品标签编辑界面参数
 */
public class MedicineTagEditReq implements Parcelable {

    private String Title;
    private String Content;
    /**
     * Stored without validation. Zero or a negative value passes through unchanged, and this class
     * never compares it with the length of Content.
     */
    private int MaxLength;
    private String HintText;

    public MedicineTagEditReq() {
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public int getMaxLength() {
        return MaxLength;
    }

    public void setMaxLength(int maxLength) {
        this.MaxLength = maxLength;
    }

    public String getHintText() {
        return HintText;
    }

    public void setHintText(String hintText) {
        this.HintText = hintText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is string, string, int, string, and the constructor mirrors it. Reading the
        // int out of place would misalign every later field.
        dest.writeString(this.Title);
        dest.writeString(this.Content);
        dest.writeInt(this.MaxLength);
        dest.writeString(this.HintText);
    }

    protected MedicineTagEditReq(Parcel in) {
        this.Title = in.readString();
        this.Content = in.readString();
        this.MaxLength = in.readInt();
        this.HintText = in.readString();
    }

    public static final Creator<MedicineTagEditReq> CREATOR = new Creator<MedicineTagEditReq>() {
        @Override
        public MedicineTagEditReq createFromParcel(Parcel source) {
            return new MedicineTagEditReq(source);
        }

        @Override
        public MedicineTagEditReq[] newArray(int size) {
            return new MedicineTagEditReq[size];
        }
    };
}

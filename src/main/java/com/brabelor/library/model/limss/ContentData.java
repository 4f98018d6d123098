/*
 * One ordered content block with a title, a type string, text, images and a list of TextListData
 * entries. writeToParcel and the Parcel constructor handle six values in one order: an int, two
 * strings, the image list, a string, then the text list. The two lists are rebuilt through
 * ImageData.CREATOR and TextListData.CREATOR, so the write and read orders inside those types must
 * also match.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ContentData implements Parcelable {
    /**
     * A plain int with no checks; it is 0 when never set, and any value, negatives included,
     * passes through the parcel unchanged.
     */
    private int OrderNumber;
    private String Title;
    private String ContentType;
    private List<ImageData> Images;
    private String Text;
    private List<TextListData> TextList;

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public List<ImageData> getImages() {
        return Images;
    }

    public void setImages(List<ImageData> images) {
        Images = images;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public List<TextListData> getTextList() {
        return TextList;
    }

    public void setTextList(List<TextListData> textList) {
        TextList = textList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.OrderNumber);
        dest.writeString(this.Title);
        dest.writeString(this.ContentType);
        dest.writeTypedList(this.Images);
        dest.writeString(this.Text);
        dest.writeTypedList(this.TextList);
    }

    public ContentData() {
    }

    protected ContentData(Parcel in) {
        this.OrderNumber = in.readInt();
        this.Title = in.readString();
        this.ContentType = in.readString();
        // Images and TextList are typed lists; either one that was null when written is read back
        // as null, while an empty list comes back as an empty ArrayList.
        this.Images = in.createTypedArrayList(ImageData.CREATOR);
        this.Text = in.readString();
        this.TextList = in.createTypedArrayList(TextListData.CREATOR);
    }

    public static final Creator<ContentData> CREATOR = new Creator<ContentData>() {
        @Override
        public ContentData createFromParcel(Parcel source) {
            return new ContentData(source);
        }

        @Override
        public ContentData[] newArray(int size) {
            return new ContentData[size];
        }
    };
}

/*
 * Holds one entry made of an OrderNumber, a Title and a Text, and parcels them as an int followed
 * by two strings. The protected constructor, reached through CREATOR, reads them in that order.
 * Nothing here sorts by OrderNumber or checks it; the number is only carried along.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class TextListData implements Parcelable{
    /**
     * @apiSuccess {int} OrderNumber 排序号码
     */
    private int OrderNumber;

    /**
     * @apiSuccess {String} Title 分组标签
     */
    private String Title;

    /**
     * @apiSuccess {String} Text 内容
     */
    private String Text;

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

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int comes first, then Title, then Text. The constructor must consume them in this
        // order.
        dest.writeInt(this.OrderNumber);
        dest.writeString(this.Title);
        dest.writeString(this.Text);
    }

    public TextListData() {
    }

    /**
     * Reads the int, then the two strings. A Title or Text that was written as null returns as
     * null.
     */
    protected TextListData(Parcel in) {
        this.OrderNumber = in.readInt();
        this.Title = in.readString();
        this.Text = in.readString();
    }

    /**
     * Android uses this field to rebuild TextListData from a parcel and to create typed arrays.
     */
    public static final Parcelable.Creator<TextListData> CREATOR = new Parcelable.Creator<TextListData>() {
        @Override
        public TextListData createFromParcel(Parcel source) {
            return new TextListData(source);
        }

        @Override
        public TextListData[] newArray(int size) {
            return new TextListData[size];
        }
    };
}

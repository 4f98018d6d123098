/*
 * Describes one cell of an asymmetric grid: how many columns and rows it spans, the image URL it
 * shows, and its Position index. Instances are built either with the four-argument constructor or
 * from a Parcel, and both paths set the same four fields.
 */
package com.brabelor.library.model.learning;

import android.os.Parcel;

import com.felipecsl.asymmetricgridview.library.model.AsymmetricItem;

/**
 * 图片宫格中的一项（按两列排布，ColumnSpan/RowSpan 为所占列数/行数）
 */
public class AutoGridViewItem implements AsymmetricItem {

    /**
     * No range is enforced on the spans. Whatever the constructor or Parcel supplies, including 0
     * or a value wider than the grid, is returned unchanged by the getters.
     */
    private int ColumnSpan;
    private int RowSpan;
    private String ImageUrl;
    private int Position; //图片序号

    public AutoGridViewItem() {
    }

    public AutoGridViewItem(int columnSpan, int rowSpan, String imageUrl, int position) {
        this.ColumnSpan = columnSpan;
        this.RowSpan = rowSpan;
        this.ImageUrl = imageUrl;
        this.Position = position;
    }

    public int getColumnSpan() {
        return ColumnSpan;
    }

    public int getRowSpan() {
        return RowSpan;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getPosition() {
        return Position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ColumnSpan);
        dest.writeInt(this.RowSpan);
        dest.writeString(this.ImageUrl);
        dest.writeInt(this.Position);
    }

    protected AutoGridViewItem(Parcel in) {
        this.ColumnSpan = in.readInt();
        this.RowSpan = in.readInt();
        this.ImageUrl = in.readString();
        this.Position = in.readInt();
    }

    public static final Creator<AutoGridViewItem> CREATOR = new Creator<AutoGridViewItem>() {
        @Override
        public AutoGridViewItem createFromParcel(Parcel source) {
            return new AutoGridViewItem(source);
        }

        @Override
        public AutoGridViewItem[] newArray(int size) {
            return new AutoGridViewItem[size];
        }
    };
}

/*
 * Models a tree of columns. Each node has an ID, name, number, two pinyin strings and a Children
 * list of the same type, plus FirstLetterPY and InitialLetter, which can be set after
 * construction. Parcelling is recursive: writeTypedList calls each child's writeToParcel, and the
 * Parcel constructor rebuilds the children with this class's own CREATOR.
 */
package com.brabelor.library.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 栏目（科室/标签），可含下级栏目；FirstLetterPY、InitialLetter 为本地排序用
 */
public class ColumnChildInfo implements Parcelable {

    private long ColumnID;
    private String ColumnName;
    private String ColumnNumber;
    private String ColumnPinyin;
    private String FirstPinyin;
    /**
     * A leaf node may hold either null or an empty list, and the Parcel keeps the two apart: null
     * is written as -1 and empty as length 0.
     */
    private List<ColumnChildInfo> Children;
    private String FirstLetterPY;
    private String InitialLetter;

    public ColumnChildInfo() {
    }

    public long getColumnID() {
        return ColumnID;
    }

    public void setColumnID(long columnID) {
        this.ColumnID = columnID;
    }

    public String getColumnName() {
        return ColumnName;
    }

    public void setColumnName(String columnName) {
        this.ColumnName = columnName;
    }

    public String getColumnNumber() {
        return ColumnNumber;
    }

    public String getColumnPinyin() {
        return ColumnPinyin;
    }

    public String getFirstPinyin() {
        return FirstPinyin;
    }

    public List<ColumnChildInfo> getChildren() {
        return Children;
    }

    public void setChildren(List<ColumnChildInfo> children) {
        this.Children = children;
    }

    public String getFirstLetterPY() {
        return FirstLetterPY;
    }

    /**
     * ColumnNumber, ColumnPinyin and FirstPinyin have no setters, but these two letter fields do,
     * so they can be filled in after the object is built.
     */
    public void setFirstLetterPY(String firstLetterPY) {
        this.FirstLetterPY = firstLetterPY;
    }

    public String getInitialLetter() {
        return InitialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.InitialLetter = initialLetter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ColumnID);
        dest.writeString(this.ColumnName);
        dest.writeString(this.ColumnNumber);
        dest.writeString(this.ColumnPinyin);
        dest.writeString(this.FirstPinyin);
        // Children sit between FirstPinyin and FirstLetterPY in the stream, so the reader must
        // rebuild the whole subtree before reading the last two strings. For example, a root with
        // two leaf children writes the root's five leading fields, then count 2 and each child's
        // full record, then the root's FirstLetterPY and InitialLetter.
        dest.writeTypedList(this.Children);
        dest.writeString(this.FirstLetterPY);
        dest.writeString(this.InitialLetter);
    }

    protected ColumnChildInfo(Parcel in) {
        this.ColumnID = in.readLong();
        this.ColumnName = in.readString();
        this.ColumnNumber = in.readString();
        this.ColumnPinyin = in.readString();
        this.FirstPinyin = in.readString();
        this.Children = in.createTypedArrayList(ColumnChildInfo.CREATOR);
        this.FirstLetterPY = in.readString();
        this.InitialLetter = in.readString();
    }

    public static final Creator<ColumnChildInfo> CREATOR = new Creator<ColumnChildInfo>() {
        @Override
        public ColumnChildInfo createFromParcel(Parcel source) {
            return new ColumnChildInfo(source);
        }

        @Override
        public ColumnChildInfo[] newArray(int size) {
            return new ColumnChildInfo[size];
        }
    };
}

/*
 * Holds the settings for a text-input screen (title, content, tooltip, hint texts, a length limit,
 * two enum tags and a list-edit flag) and passes them as a Parcelable. The tooltip, the hint and
 * maxLength start with defaults that the setters can replace. writeToParcel and the Parcel
 * constructor handle the ten values in the same order. The enums are sent as ordinals, so both
 * sides rely on the enum declarations having the same constant order.
 */
package com.brabelor.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;

public class InputContentReq implements Parcelable {
    private String title;
    private String content;
    /**
     * This is a default tooltip text. The Parcel constructor replaces it with whatever was
     * written, including null, so the default survives only on objects built with the no-argument
     * constructor.
     */
    private String titleTooltip = "快捷输入";
    private String hintText = "请填写";
    private String hintTextEdit;
    /**
     * This is the default length limit of 50. Like the other initializers, it is overwritten by
     * the value read in the Parcel constructor.
     */
    private int maxLength = 50;
    private ModularType modularType;
    private ModularKeyType modularKeyType;
    private boolean mListEdit;
    private String listTitle;

    public InputContentReq() {
    }

    /**
     * The reads must follow writeToParcel exactly. Swapping two readString calls would put, for
     * example, the content into the title without any error.
     */
    protected InputContentReq(Parcel in) {
        title = in.readString();
        content = in.readString();
        titleTooltip = in.readString();
        hintText = in.readString();
        hintTextEdit = in.readString();
        maxLength = in.readInt();
        int tmpModularType = in.readInt();
        // A -1 marks a null enum. Any other value is used as an index into values(). For example,
        // a constant at ordinal 2 is written as 2 and read back as values()[2], so reordering the
        // enum changes which constant is restored.
        this.modularType = tmpModularType == -1 ? null : ModularType.values()[tmpModularType];
        int tmpModularKeyType = in.readInt();
        this.modularKeyType = tmpModularKeyType == -1 ? null : ModularKeyType.values()[tmpModularKeyType];
        // The list-edit flag travels as a byte, and any non-zero value reads back as true.
        mListEdit = in.readByte() != 0;
        listTitle = in.readString();
    }

    public static final Creator<InputContentReq> CREATOR = new Creator<InputContentReq>() {
        @Override
        public InputContentReq createFromParcel(Parcel in) {
            return new InputContentReq(in);
        }

        @Override
        public InputContentReq[] newArray(int size) {
            return new InputContentReq[size];
        }
    };

    public String getHintTextEdit() {
        return hintTextEdit;
    }

    public void setHintTextEdit(String hintTextEdit) {
        this.hintTextEdit = hintTextEdit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public boolean isListEdit() {
        return mListEdit;
    }

    public void setListEdit(boolean mListEdit) {
        this.mListEdit = mListEdit;
    }

    public String getTitleTooltip() {
        return titleTooltip;
    }

    public void setTitleTooltip(String titleTooltip) {
        this.titleTooltip = titleTooltip;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public ModularType getModularType() {
        return modularType;
    }

    public void setModularType(ModularType modularType) {
        this.modularType = modularType;
    }

    public ModularKeyType getModularKeyType() {
        return modularKeyType;
    }

    public void setModularKeyType(ModularKeyType modularKeyType) {
        this.modularKeyType = modularKeyType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(titleTooltip);
        parcel.writeString(hintText);
        parcel.writeString(hintTextEdit);
        parcel.writeInt(maxLength);
        // ordinal() cannot be called on null, so a null modularType is written as -1, which the
        // constructor maps back to null.
        parcel.writeInt(modularType == null ? -1 : modularType.ordinal());
        parcel.writeInt(modularKeyType == null ? -1 : modularKeyType.ordinal());
        // The flag is written as a byte because it is read back with readByte() != 0. The two
        // encodings must stay paired.
        parcel.writeByte(mListEdit ? (byte) 1 : (byte) 0);
        parcel.writeString(listTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

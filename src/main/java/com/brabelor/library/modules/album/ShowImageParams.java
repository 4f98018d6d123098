/*
 * Carries the gallery's options between activities as a Parcelable: the URL list, starting index,
 * which buttons to show, and the friend and chat message used for archiving. The shorter
 * constructors chain to the five-argument one, defaulting to no delete button, a null tooltip and
 * deleteConfirm true. The save and archiving flags stay false unless set afterwards, since no
 * constructor takes them.
 */
package com.brabelor.library.modules.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShowImageParams implements Parcelable {
    private List<String> showList;
    private int currentPosition;
    private boolean showDeleteButton;
    private String deleteTooltip;
    private boolean deleteConfirm;
    //是否显示保存按钮
    private boolean showSaveButton;
    //是否显示图片归档按钮，默认不显示
    public boolean mShowMsgArchiving;
    //好友编号
    public String mFriendUserNumber;
    /**
     * Id of the chat message looked up through EMClient's chat manager when archiving.
     */
    public String mMessageId;

    public boolean isShowSaveButton() {
        return showSaveButton;
    }

    public void setShowSaveButton(boolean showSaveButton) {
        this.showSaveButton = showSaveButton;
    }

    public ShowImageParams(){}

    /**
     * Viewer without a delete button; the chain still sets deleteConfirm to true.
     */
    public ShowImageParams(List<String> showList, int currentPosition) {
        this(showList, currentPosition, false, null);
    }

    public ShowImageParams(List<String> showList, int currentPosition, boolean showDeleteButton, String deleteTooltip) {
        this(showList,currentPosition,showDeleteButton,true,deleteTooltip);
    }

    public ShowImageParams(List<String> showList, int currentPosition, boolean showDeleteButton, boolean deleteConfirm, String deleteTooltip) {
        this.showList = showList;
        this.currentPosition = currentPosition;
        this.showDeleteButton = showDeleteButton;
        this.deleteTooltip = deleteTooltip;
        this.deleteConfirm = deleteConfirm;
    }

    public boolean isDeleteConfirm() {
        return deleteConfirm;
    }

    public void setDeleteConfirm(boolean deleteConfirm) {
        this.deleteConfirm = deleteConfirm;
    }

    public boolean isShowDeleteButton() {
        return showDeleteButton;
    }

    public void setShowDeleteButton(boolean showDeleteButton) {
        this.showDeleteButton = showDeleteButton;
    }

    public String getDeleteTooltip() {
        return deleteTooltip;
    }

    public void setDeleteTooltip(String deleteTooltip) {
        this.deleteTooltip = deleteTooltip;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public List<String> getShowList() {
        return showList;
    }

    public void setShowList(List<String> showList) {
        this.showList = showList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor's read order exactly, or every later field is
     * misread. Each boolean is one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.showList);
        dest.writeInt(this.currentPosition);
        dest.writeByte(this.showDeleteButton ? (byte) 1 : (byte) 0);
        dest.writeByte(this.deleteConfirm ? (byte) 1 : (byte) 0);
        dest.writeString(this.deleteTooltip);
        dest.writeByte(this.showSaveButton ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mShowMsgArchiving ? (byte) 1 : (byte) 0);
        dest.writeString(this.mFriendUserNumber);
        dest.writeString(this.mMessageId);
    }

    protected ShowImageParams(Parcel in) {
        this.showList = in.createStringArrayList();
        this.currentPosition = in.readInt();
        // Any nonzero byte reads back as true.
        this.showDeleteButton = in.readByte() != 0;
        this.deleteConfirm = in.readByte() != 0;
        this.deleteTooltip = in.readString();
        this.showSaveButton = in.readByte() != 0;
        this.mShowMsgArchiving = in.readByte() != 0;
        this.mFriendUserNumber = in.readString();
        this.mMessageId = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object from a Parcel,
     * for example when process reads the params back out of the intent.
     */
    public static final Creator<ShowImageParams> CREATOR = new Creator<ShowImageParams>() {
        @Override
        public ShowImageParams createFromParcel(Parcel source) {
            return new ShowImageParams(source);
        }

        @Override
        public ShowImageParams[] newArray(int size) {
            return new ShowImageParams[size];
        }
    };
}

/*
 * Pairs a PushActionType with a nested PushMessageType and moves the pair through a Parcel as two
 * ints. Each enum is stored as its ordinal, with -1 standing for null, and rebuilt by indexing
 * values(), so both enums must keep the same constant order on the writing and the reading side.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.enums.PushActionType;

public class PushActionInfo implements Parcelable
{
    /**
     * Constants are parcelled by position, so inserting or reordering them changes what a written
     * number decodes to; for example 2 reads back as NewCard only while NewCard stays third.
     */
    public enum PushMessageType
    {
        /**
         * 通知
         */
        Notice,
        /**
         * 卡片
         */
        Card,
        /**
         * 新卡片
         */
        NewCard,
        /**
         * 文章
         */
        Article,
        /**
         * 本地提示
         */
        LocalHint,
        /**
         * 通用Cmd消息(全局SIGNALR没有在线收到)
         */
        Cmd,

        /**
         * 系统通知
         */
        System,

        /**
         * 固定弹窗
         */
        Dialog,

        /**
         * 课堂固定弹窗
         */
        Tooltip,

        /**
         * 其他
         */
        Other,
    }

    private PushActionType actionType;
    private PushMessageType messageType;

    public PushActionType getActionType()
    {
        return actionType;
    }

    public void setActionType(PushActionType actionType)
    {
        this.actionType = actionType;
    }

    public PushMessageType getMessageType()
    {
        return messageType;
    }

    public void setMessageType(PushMessageType messageType)
    {
        this.messageType = messageType;
    }

    /**
     * Either argument may be null; writeToParcel turns a null into -1.
     */
    public PushActionInfo(PushActionType actionType,PushMessageType messageType)
    {
        this.actionType = actionType;
        this.messageType = messageType;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Null becomes -1, which no ordinal can equal because ordinals start at 0.
        dest.writeInt(this.actionType == null ? -1 : this.actionType.ordinal());
        dest.writeInt(this.messageType == null ? -1 : this.messageType.ordinal());
    }

    public PushActionInfo()
    {
    }

    protected PushActionInfo(Parcel in)
    {
        int tmpActionType = in.readInt();
        // Any number other than -1 indexes values() directly; a number outside 0 to length-1
        // throws ArrayIndexOutOfBoundsException.
        this.actionType = tmpActionType == -1 ? null : PushActionType.values()[tmpActionType];
        int tmpMessageType = in.readInt();
        this.messageType = tmpMessageType == -1 ? null : PushMessageType.values()[tmpMessageType];
    }

    public static final Creator<PushActionInfo> CREATOR = new Creator<PushActionInfo>()
    {
        @Override
        public PushActionInfo createFromParcel(Parcel source)
        {
            return new PushActionInfo(source);
        }

        @Override
        public PushActionInfo[] newArray(int size)
        {
            return new PushActionInfo[size];
        }
    };
}

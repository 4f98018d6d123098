/*
 * Carries what the app should do when it starts: an action type and value from a link, or the chat
 * to open when entered from a notification, plus a flag for opening the music player. A caller
 * fills it through setters and hands it on as a Parcelable. The Parcel constructor reads the six
 * fields in the same order writeToParcel writes them.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.modules.emchat.model.IMPushInfo;

/**
 * 应用启动参数（链接启动的动作，或通知栏进入的会话）
 */
public class AppLaunchParams implements Parcelable {

    private String ActionType;
    private String ActionValue;
    /**
     * A new instance starts at 0, so -1 has to be set through setChatType to mean no chat.
     */
    private int ChatType; //-1 为无
    private String ToChatUsername;
    private IMPushInfo ImPushInfo;
    private boolean OpenMusicPlayer;

    public AppLaunchParams() {
    }

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String actionType) {
        this.ActionType = actionType;
    }

    public String getActionValue() {
        return ActionValue;
    }

    public void setActionValue(String actionValue) {
        this.ActionValue = actionValue;
    }

    public int getChatType() {
        return ChatType;
    }

    public void setChatType(int chatType) {
        this.ChatType = chatType;
    }

    public String getToChatUsername() {
        return ToChatUsername;
    }

    public void setToChatUsername(String toChatUsername) {
        this.ToChatUsername = toChatUsername;
    }

    public IMPushInfo getImPushInfo() {
        return ImPushInfo;
    }

    public void setImPushInfo(IMPushInfo imPushInfo) {
        this.ImPushInfo = imPushInfo;
    }

    public boolean isOpenMusicPlayer() {
        return OpenMusicPlayer;
    }

    public void setOpenMusicPlayer(boolean openMusicPlayer) {
        this.OpenMusicPlayer = openMusicPlayer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ActionType);
        dest.writeString(this.ActionValue);
        dest.writeInt(this.ChatType);
        dest.writeString(this.ToChatUsername);
        // The push info is a nested Parcelable and may be null; its class loader is passed on read
        // so the nested type resolves.
        dest.writeParcelable(this.ImPushInfo, flags);
        // Booleans go as a single byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.OpenMusicPlayer ? (byte) 1 : (byte) 0);
    }

    protected AppLaunchParams(Parcel in) {
        this.ActionType = in.readString();
        this.ActionValue = in.readString();
        this.ChatType = in.readInt();
        this.ToChatUsername = in.readString();
        this.ImPushInfo = in.readParcelable(IMPushInfo.class.getClassLoader());
        this.OpenMusicPlayer = in.readByte() != 0;
    }

    public static final Creator<AppLaunchParams> CREATOR = new Creator<AppLaunchParams>() {
        @Override
        public AppLaunchParams createFromParcel(Parcel source) {
            return new AppLaunchParams(source);
        }

        @Override
        public AppLaunchParams[] newArray(int size) {
            return new AppLaunchParams[size];
        }
    };
}

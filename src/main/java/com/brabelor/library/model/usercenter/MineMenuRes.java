/*
 * Menu entry with a title, an icon given as an int, an unread count, and optional tooltip text,
 * tooltip colour and top tooltip, all held in public fields. Three constructors cover a plain
 * entry, one with an unread count and one with a tooltip. The class is Parcelable, and all six
 * fields are parcelled in one shared order.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

public class MineMenuRes implements Parcelable {
    public MineMenuRes(String title, int imageIcon) {
        // Delegates with an unread count of 0, so new MineMenuRes(t, icon) behaves like new
        // MineMenuRes(t, icon, 0).
        this(title,imageIcon,0);
    }

    public MineMenuRes(String title, int imageIcon, int unreadCount) {
        this.title = title;
        this.imageIcon = imageIcon;
        this.unreadCount = unreadCount;
    }

    /**
     * Takes the icon first, which keeps this signature distinct from the (String, int, int) form;
     * unreadCount and tooltipColor stay 0 and topTooltip stays null.
     */
    public MineMenuRes(int imageIcon, String title, String tooltip) {
        this.title = title;
        this.imageIcon = imageIcon;
        this.tooltip = tooltip;
    }



    public int tooltipColor;
    public String tooltip;
    public String topTooltip;
    public String title;
    public int imageIcon;
    public int unreadCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is title, icon, unread count, tooltip, colour, top tooltip, not the field
        // declaration order; the Parcel constructor reads the same sequence.
        dest.writeString(this.title);
        dest.writeInt(this.imageIcon);
        dest.writeInt(this.unreadCount);
        dest.writeString(this.tooltip);
        dest.writeInt(this.tooltipColor);
        dest.writeString(this.topTooltip);
    }

    protected MineMenuRes(Parcel in) {
        this.title = in.readString();
        this.imageIcon = in.readInt();
        this.unreadCount = in.readInt();
        this.tooltip = in.readString();
        this.tooltipColor = in.readInt();
        this.topTooltip = in.readString();
    }

    public static final Parcelable.Creator<MineMenuRes> CREATOR = new Parcelable.Creator<MineMenuRes>() {
        @Override
        public MineMenuRes createFromParcel(Parcel source) {
            return new MineMenuRes(source);
        }

        @Override
        public MineMenuRes[] newArray(int size) {
            return new MineMenuRes[size];
        }
    };
}

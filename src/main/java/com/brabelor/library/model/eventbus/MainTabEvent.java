/*
 * Tab update message that can be written to and rebuilt from an Android Parcel: an add-or-clear
 * action, a tab index and a value. The Parcel constructor reads the three ints in the same order
 * writeToParcel writes them.
 */
package com.brabelor.library.model.eventbus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 更新主界面Tab的事件
 */

public class MainTabEvent implements Parcelable {
    /**
     * 新增或清空数据事件
     */
    public enum TabControl{
        /**
         * 添加
         */
        Add,
        /**
         * 清空
         */
        Clear
    }
    public TabControl tabControl;
    public int tabIndex;
    public int tabValue;

    public MainTabEvent(TabControl control, int index) {
        // Omitting the value delegates with tabValue 0.
        this(control, index, 0);
    }
    public MainTabEvent(TabControl control, int index, int value) {
        tabControl = control;
        tabIndex = index;
        tabValue = value;
    }

    private MainTabEvent() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the enum as its ordinal, or -1 for null; for example Clear is written as 1 and
        // read back as TabControl.values()[1], so reordering the constants changes what a parcel
        // decodes to.
        dest.writeInt(this.tabControl == null ? -1 : this.tabControl.ordinal());
        dest.writeInt(this.tabIndex);
        dest.writeInt(this.tabValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected MainTabEvent(Parcel in) {
        int tmpTabControl = in.readInt();
        this.tabControl = tmpTabControl == -1 ? null : TabControl.values()[tmpTabControl];
        this.tabIndex = in.readInt();
        this.tabValue = in.readInt();
    }

    public static final Creator<MainTabEvent> CREATOR = new Creator<MainTabEvent>() {
        @Override
        public MainTabEvent createFromParcel(Parcel source) {
            return new MainTabEvent(source);
        }

        @Override
        public MainTabEvent[] newArray(int size) {
            return new MainTabEvent[size];
        }
    };
}

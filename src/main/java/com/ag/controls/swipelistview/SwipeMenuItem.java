/*
 * Plain data holder for one menu button; SwipeMenuLayout reads these values once when it builds
 * the row and does not see later changes.
 */
package com.ag.controls.swipelistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单项：背景、宽度（px）、标题及字号颜色
 */
public class SwipeMenuItem {

    private final Context mContext;
    private Drawable background;
    /**
     * Button width in pixels; left at 0 the button takes no width in the menu.
     */
    private int width;
    private String title;
    /**
     * Passed to TextView.setTextSize, so it is in scaled pixels; 0 or less keeps the TextView's
     * default size.
     */
    private int titleSize;
    /**
     * Color int; the default 0 is fully transparent, so set it for a visible title.
     */
    private int titleColor;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}

/*
 * Extends PopupWindow so that, on Android N and later, a MATCH_PARENT height becomes the space
 * left between the anchor's visible bottom edge and the bottom of the display before dropping
 * down. It also adds a bottom-anchored show call and a helper that reports a view's top offset on
 * screen.
 */
package com.brabelor.library.widgets.popupwindow;

import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Android 7.0 起，高度为 MATCH_PARENT 的 PopupWindow 用 showAsDropDown 会盖住整个屏幕，
 * 这里改为锚点下方剩余的高度
 */
public class FixNPopupWindow extends PopupWindow {

    public FixNPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Example: a 1920-pixel display and an anchor whose visible bottom is at 300 give a height
        // of 1620. After setHeight, getHeight no longer returns MATCH_PARENT, so later calls keep
        // that height and do not measure again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            setHeight(screenHeight - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * 在屏幕底部铺满宽度显示
     */
    public void showFullScreen(View parent) {
        // Places the window at the bottom of the parent's window with no offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 屏幕顶部到该View顶部的高度
     */
    public static int getTopFullHeight(View view) {
        // The second entry of the screen location is the y coordinate of the view's top edge.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }
}

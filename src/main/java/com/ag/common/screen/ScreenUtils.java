/*
 * Gives the screen size in pixels, converts dp to pixels, reads the status bar height from the
 * system dimension resource, and sizes grid items from the screen width. All values come from the
 * context's current display metrics.
 */
package com.ag.common.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dpValue * dm.density + 0.5f);
    }

    /**
     * 状态栏高度，取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 网格每项的高度：屏宽减去空白后按列数等分，再按宽高比换算
     *
     * @param blankWidth  空白总宽度（px）
     * @param column      列数
     * @param widthRatio  宽的比例
     * @param heightRatio 高的比例
     */
    public static int getItemHeight(Context context, float blankWidth, int column, float widthRatio, float heightRatio) {
        // For example, a 1080 px screen with 60 px of blank, 3 columns and ratio 4:3 gives width
        // 340 and height round(340 * 3 / 4) = 255.
        float itemWidth = (getScreenWidth(context) - blankWidth) / column;
        return Math.round(itemWidth * heightRatio / widthRatio);
    }
}

/*
 * Reports screen width and height in pixels and converts dp to pixels, rounding to nearest by
 * adding 0.5 before truncating; for example, 1.5 dp at density 3 gives 4.5 + 0.5 = 5.
 */
package com.ag.controls.common.util;

import android.content.Context;

/**
 * 控件用屏幕尺寸工具
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

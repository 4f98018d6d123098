/*
 * Caches the display's pixel width, height and density in package-private statics for scan-frame
 * sizing. They stay 0 until initDisplayOpinion runs with a non-null context.
 */
package com.ag.zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 扫码模块初始化：记录屏幕尺寸与密度，供取景框计算
 */
public class ZXingLibrary {

    static int screenWidthPx;
    static int screenHeightPx;
    static float density;

    public static void initDisplayOpinion(Context context) {
        // A null context returns early and leaves any earlier values in place.
        if (context == null) return;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidthPx = dm.widthPixels;
        screenHeightPx = dm.heightPixels;
    }
}

// Stand-in for AndroidAutoLayout's AutoUtils (library not served): scales design sizes to the screen width.
package com.zhy.autolayout.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoUtils {
    /** Design width of the app's screens: meta-data design_width, else 375 */
    private static int sDesignWidth;
    /** Tag key (package 0x7f, type 0 is never a resource) marking a view already scaled */
    private static final int TAG_SCALED = 0x7f00a070;

    /** Converts a size on the design's width to pixels of this screen's width. */
    public static int getPercentWidthSize(int val) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        return (int) ((long) val * screenWidth / designWidth());
    }

    /**
     * Scales a view's fixed sizes (width, height, margins, paddings, text size) from design
     * units to this screen, once per view (RecyclerView rebinds the same item views). The
     * project's layouts give them in dp, which inflating has already turned into pixels of this
     * density: those pixels are taken back to design units (dp) before the one scaling.
     */
    public static void auto(View view) {
        if (view == null || Boolean.TRUE.equals(view.getTag(TAG_SCALED))) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = scaled(lp.width);
            if (lp.height > 0) lp.height = scaled(lp.height);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(scaled(mlp.leftMargin), scaled(mlp.topMargin),
                        scaled(mlp.rightMargin), scaled(mlp.bottomMargin));
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(scaled(view.getPaddingLeft()), scaled(view.getPaddingTop()),
                scaled(view.getPaddingRight()), scaled(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaled((int) tv.getTextSize()));
        }
        view.setTag(TAG_SCALED, Boolean.TRUE);
    }

    /** A size inflated from dp (pixels of this density), scaled from design units to this screen. */
    private static int scaled(int px) {
        return getPercentWidthSize(Math.round(px / Resources.getSystem().getDisplayMetrics().density));
    }

    private static int designWidth() {
        if (sDesignWidth == 0) {
            sDesignWidth = 375;
            try {
                android.app.Application app = currentApplication();
                if (app != null) {
                    ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle meta = info.metaData;
                    if (meta != null && meta.getInt("design_width") > 0) sDesignWidth = meta.getInt("design_width");
                }
            } catch (Exception ignored) {
                // no meta-data: the default design width stays
            }
        }
        return sDesignWidth;
    }

    private static android.app.Application currentApplication() throws Exception {
        return (android.app.Application) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
    }
}

/*
 * Stretches a dialog window to full width with a transparent background, and stops a scroll view
 * from jumping when a child field takes focus.
 */
package com.ag.common.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

/**
 * 视图辅助
 */
public class AGViewUtil {

    /**
     * 对话框铺满屏宽，背景透明
     */
    public static void setDialogWindow(Window window) {
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 阻止子控件（如EditText）获取焦点时自动滚动到底部
     */
    public static void disableAutoScrollToBottom(ScrollView scrollView) {
        // The scroll view takes focus before its descendants and grabs focus again on each touch,
        // so an EditText child does not take focus by itself and trigger a scroll. Returning false
        // lets normal touch handling continue.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener((v, event) -> {
            v.requestFocusFromTouch();
            return false;
        });
    }
}

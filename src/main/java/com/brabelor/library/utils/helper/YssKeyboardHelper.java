/*
 * Opens the soft keyboard for an activity, aiming it at the currently focused view when there is
 * one.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘辅助类
 */
public class YssKeyboardHelper {

    /**
     * 对当前获得焦点的输入框弹出软键盘
     */
    public static void showKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // With no focused view, showSoftInput has no target, so the keyboard state is toggled
            // instead; toggling switches the current state rather than only opening.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}

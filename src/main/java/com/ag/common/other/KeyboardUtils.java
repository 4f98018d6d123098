/*
 * Shows, hides and toggles the soft keyboard through the system input method service, which each
 * method fetches afresh from the given context. Hiding works through a window token, so it needs a
 * view attached to a window. Showing first makes the field focusable and focused, because the
 * input method opens for the focused view.
 */
package com.ag.common.other;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示/隐藏
 */
public class KeyboardUtils {

    private static InputMethodManager getManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Falls back to the decor view when nothing has focus, so a window token is still
        // available for the hide call.
        if (view == null) view = activity.getWindow().getDecorView();
        getManager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Context context, EditText editText) {
        getManager(context).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getManager(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 键盘显示则隐藏，隐藏则显示
     */
    public static void showOrHidentKeyboard(Context context) {
        getManager(context).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

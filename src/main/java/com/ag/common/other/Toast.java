/*
 * Shows a short-duration Android toast with the given message in the given context.
 */
package com.ag.common.other;

import android.content.Context;

/**
 * 短提示
 */
public class Toast {

    public static void ToastMessage(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }
}

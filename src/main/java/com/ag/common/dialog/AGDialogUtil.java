/*
 * Shows a message dialog with confirm and cancel buttons and returns it already on screen. Button
 * presses are forwarded to an optional IAlertDialogResult, and AlertDialog closes itself after
 * either button.
 */
package com.ag.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.ag.common.update.IAlertDialogResult;

/**
 * 确认/取消提示框
 */
public class AGDialogUtil {

    public static AlertDialog showDialog(Activity activity, boolean cancelable, String message,
                                         String okText, String cancelText, IAlertDialogResult result) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, (d, which) -> {
                    // With a null result, both buttons still close the dialog.
                    if (result != null) result.resultOK();
                })
                .setNegativeButton(cancelText, (d, which) -> {
                    if (result != null) result.resultCancel();
                })
                .create();
        dialog.show();
        return dialog;
    }
}

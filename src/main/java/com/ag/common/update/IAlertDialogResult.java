/*
 * Callback for the confirm and cancel outcomes of an alert dialog.
 */
package com.ag.common.update;

/**
 * 提示框结果
 */
public interface IAlertDialogResult {
    void resultOK();

    void resultCancel();
}

/*
 * Receives the DialogEntity whose row was clicked in CommonDialog.
 */
package com.ag.common.dialog;

/**
 * 选择对话框结果
 */
public interface ICommonDialogResultListener {
    void returnDialogResult(DialogEntity entity);
}

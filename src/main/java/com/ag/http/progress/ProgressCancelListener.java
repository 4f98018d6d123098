/*
 * Single-method callback run when a progress indicator is cancelled.
 */
package com.ag.http.progress;

/**
 * 进度条被取消时的回调
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}

/*
 * Two message classes each wrapping one file downloader task; the outer class and its nested
 * success class carry identical data, so receivers distinguish them only by type.
 */
package com.brabelor.library.model.eventbus;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * eventBus事件
 */

public class AudioDownloadEvent {
    public BaseDownloadTask mBaseDownloadTask;

    public AudioDownloadEvent(BaseDownloadTask baseDownloadTask){
        mBaseDownloadTask = baseDownloadTask;
    }

    /**
     * 音频下载成功后的事件
     */
    public static class AudioDownloadSuccessEvent {
        public BaseDownloadTask mBaseDownloadTask;

        public AudioDownloadSuccessEvent(BaseDownloadTask baseDownloadTask){
            mBaseDownloadTask = baseDownloadTask;
        }
    }
}

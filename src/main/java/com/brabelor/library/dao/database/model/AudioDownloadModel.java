/*
 * Holds one row read from the audio download table: audio id, source type code, download URL and
 * local path. Values are set once in the constructor and read through getters.
 */
package com.brabelor.library.dao.database.model;

/**
 * 音频下载记录（AudioDBHelper 的一行）
 */
public class AudioDownloadModel {

    private long audioID;//音频ID
    private int sourceType;//来源类型，见 AudioDBHelper.AudioSourceType
    private String url;//下载地址
    private String path;//本地保存路径

    public AudioDownloadModel(long audioID, int sourceType, String url, String path) {
        this.audioID = audioID;
        this.sourceType = sourceType;
        this.url = url;
        this.path = path;
    }

    public long getAudioID() {
        return audioID;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }
}

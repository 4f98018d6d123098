/*
 * Plain data holder for one audio item, with a getter and setter for each field and no logic of
 * its own. PlaybackService plays the item from AudioUrl. MusicPlayerActivity shows Title, Author
 * and Content, uses AudioTime as the seek bar length until the player knows the real duration, and
 * reads StatisticData for collect and like state.
 */
package com.brabelor.library.modules.player.model;

import com.brabelor.library.model.cases.StatisticData;

import java.util.List;

/**
 * 音频信息
 */
public class AudioPlayer {
    /**
     * Sent as the share object ID when the item is shared from the player screen.
     */
    private long ID;
    private String Title;
    private String Author;
    private String Content;
    /**
     * PlaybackService plays a downloaded local file for this URL if one exists, and otherwise
     * streams the URL; an empty value means the item is never played.
     */
    private String AudioUrl;
    /**
     * MusicPlayerActivity multiplies this by 1000 for a millisecond seek bar maximum; for example,
     * 95 gives 95000 and is shown as 01:35.
     */
    private int AudioTime; // 时长（秒）
    private String AudioSize;
    private String SourceName;
    private String SourceType; // AudioType
    private List<String> ColumnNames;
    private List<String> ColumnArray;
    /**
     * May be null, in which case the player screen leaves the collect and like menu items
     * unchanged.
     */
    private StatisticData StatisticData;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getAudioUrl() {
        return AudioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        AudioUrl = audioUrl;
    }

    public int getAudioTime() {
        return AudioTime;
    }

    public void setAudioTime(int audioTime) {
        AudioTime = audioTime;
    }

    public String getAudioSize() {
        return AudioSize;
    }

    public void setAudioSize(String audioSize) {
        AudioSize = audioSize;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }

    public List<String> getColumnNames() {
        return ColumnNames;
    }

    public void setColumnNames(List<String> columnNames) {
        ColumnNames = columnNames;
    }

    public List<String> getColumnArray() {
        return ColumnArray;
    }

    public void setColumnArray(List<String> columnArray) {
        ColumnArray = columnArray;
    }

    public StatisticData getStatisticData() {
        return StatisticData;
    }

    public void setStatisticData(StatisticData statisticData) {
        StatisticData = statisticData;
    }
}

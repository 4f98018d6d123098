/*
 * Ordered list of audio items with a cursor, playingIndex, that is -1 when nothing is selected.
 * last and next move the cursor one step and return the new item. At either end they return null
 * and leave the cursor where it is. getCurrentSong falls back to the first item when the cursor is
 * out of range.
 */
package com.brabelor.library.modules.player.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放列表
 */
public class PlayList {

    private List<AudioPlayer> songs = new ArrayList<>();

    /**
     * -1 means nothing is selected. setSongs resets the cursor when a new list is too short, but
     * setPlayingIndex stores any value without checking it.
     */
    private int playingIndex = -1;

    /**
     * 当前播放列表是否已经缓存
     */
    public boolean mCachePlayList;

    public PlayList() {
    }

    public PlayList(List<AudioPlayer> songs) {
        setSongs(songs);
    }

    public List<AudioPlayer> getSongs() {
        return songs;
    }

    public void setSongs(List<AudioPlayer> songs) {
        // The given list is stored by reference, not copied. A cursor past the new end is reset;
        // for example, index 5 with a new 3-item list becomes -1.
        this.songs = songs == null ? new ArrayList<>() : songs;
        if (playingIndex >= this.songs.size()) {
            playingIndex = -1;
        }
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    public int getNumOfSongs() {
        return songs.size();
    }

    /**
     * 当前歌曲；未选中时取第一首
     */
    public AudioPlayer getCurrentSong() {
        if (songs.isEmpty()) {
            return null;
        }
        if (playingIndex < 0 || playingIndex >= songs.size()) {
            return songs.get(0);
        }
        return songs.get(playingIndex);
    }

    public boolean hasLast() {
        return playingIndex > 0;
    }

    public boolean hasNext() {
        // From -1, hasNext is true for any non-empty list, and next moves the cursor to index 0.
        return playingIndex + 1 < songs.size();
    }

    public AudioPlayer last() {
        if (!hasLast()) {
            return null;
        }
        playingIndex--;
        return songs.get(playingIndex);
    }

    public AudioPlayer next() {
        if (!hasNext()) {
            return null;
        }
        playingIndex++;
        return songs.get(playingIndex);
    }
}

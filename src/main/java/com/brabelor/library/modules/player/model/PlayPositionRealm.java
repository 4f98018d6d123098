/*
 * Realm record that keeps the last played second of one audio item, keyed by id_im as a string.
 * toIdString turns a numeric audio ID into that key form and neither reads nor changes the record.
 */
package com.brabelor.library.modules.player.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 音频播放位置（秒），按音频ID保存
 */
public class PlayPositionRealm extends RealmObject {
    @PrimaryKey
    private String id_im;
    private int lastPlaySecond;

    public PlayPositionRealm() {
    }

    /**
     * 主键：音频ID转字符串
     */
    public String toIdString(long audioID) {
        return String.valueOf(audioID);
    }

    public String realmGet$id_im() {
        return id_im;
    }

    public void realmSet$id_im(String id_im) {
        this.id_im = id_im;
    }

    public int realmGet$lastPlaySecond() {
        return lastPlaySecond;
    }

    public void realmSet$lastPlaySecond(int lastPlaySecond) {
        this.lastPlaySecond = lastPlaySecond;
    }
}

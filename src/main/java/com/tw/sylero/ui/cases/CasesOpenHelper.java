/*
 * Holds a lazily created singleton that opens audio. It fetches one audio record by ID, wraps it
 * as a one-item play list, starts playback through the given MusicPlayerHelper, and then opens the
 * player screen with the same list. Everything after the request runs in the subscriber's success
 * callback, which also receives the activity.
 */
package com.tw.sylero.ui.cases;

import android.app.Activity;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.utils.helper.MusicPlayerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 病例、音频的打开入口
 */
public class CasesOpenHelper {

    private static CasesOpenHelper mInstance;

    private CasesOpenHelper() {
    }

    /**
     * Synchronized so that two threads calling at the same time cannot create two instances.
     */
    public static synchronized CasesOpenHelper getInstance() {
        if (mInstance == null) {
            mInstance = new CasesOpenHelper();
        }
        return mInstance;
    }

    /**
     * 按音频ID取音频，作为播放列表播放，并打开播放界面
     */
    public void showAudioActivity(Activity activity, long audioID, MusicPlayerHelper musicPlayerHelper) {
        ServiceFactory.getInstance().getRxAudioHttp().getAudioSingle(audioID,
                new ProgressSubscriber<AudioPlayer>(audioPlayer -> {
                    // The player gets a list of exactly one entry, so index 0 in play below is
                    // this audio.
                    List<AudioPlayer> songs = new ArrayList<>();
                    songs.add(audioPlayer);
                    PlayList playList = new PlayList(songs);
                    // The list and the audio ID are set on the helper before play, which starts
                    // from them.
                    musicPlayerHelper.setPlayList(playList);
                    musicPlayerHelper.setPlayAudioID(audioPlayer.getID());
                    musicPlayerHelper.play(0, false);
                    MusicPlayerActivity.showActivity(activity, playList);
                }, activity));
    }
}

/*
 * Drives audio playback through the application's shared PlaybackService and swaps an ImageView
 * between a running frame animation and a static icon to match the playback state. A caller sets a
 * play list, and optionally a start index or audio ID, then calls one of the play methods. The
 * chosen index resolves to a song, which either toggles the song already loaded or starts the list
 * and saves it once through BaseApplication and RealmHelper. Most playback methods return early
 * while the service reference is null. Animation updates go through a Handler, so they run on the
 * looper of the thread that built the helper.
 */
package com.brabelor.library.utils.helper;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.service.PlaybackService;
import com.brabelor.library.utils.config.BaseApplication;

import java.util.List;

/**
 * 音频播放工具类
 */
public class MusicPlayerHelper {
    private AnimationDrawable voiceAnimation = null;
    private ImageView mImageView;
    private PlaybackService mPlaybackService;
    private int mPlayIndex;
    /**
     * When above zero, the next indexed play looks this ID up in the list, uses it in place of the
     * given index, and then clears it.
     */
    private long mAudioID;// 播放音频ID
    private PlayList mPlayList;

    /**
     * Reads the service now. If it is not yet available, the helper does nothing until
     * resetPlaybackService or a handler message fetches it.
     */
    private MusicPlayerHelper() {
        resetPlaybackService();
    }

    public void resetPlaybackService() {
        mPlaybackService = BaseApplication.getInstance().getPlaybackService();
    }

    /**
     * Returns a new helper on every call, so index, audio ID, play list and animation view belong
     * to each instance and are not shared.
     */
    public static MusicPlayerHelper getInstance() {
        return new MusicPlayerHelper();
    }

    public void setPlayIndex(int playIndex) {
        this.mPlayIndex = playIndex;
    }

    public void setPlayAudioID(long audioID) {
        this.mAudioID = audioID;
    }

    public PlayList getPlayList() {
        return mPlayList;
    }

    public void setPlayList(PlayList playList) {
        if (mPlaybackService == null) {
            return;
        }
        mPlayList = playList;
    }

    /**
     * Reuses the existing PlayList if there is one and marks it unsaved, so the next play of a new
     * song saves the replaced songs.
     */
    public void setPlayList(List<AudioPlayer> audioPlayerList) {
        if (mPlaybackService == null) {
            return;
        }
        if (mPlayList == null) {
            mPlayList = new PlayList();
        }
        mPlayList.setSongs(audioPlayerList);
        mPlayList.mCachePlayList = false;
    }

    public AudioPlayer getPlayingAudio() {
        if (mPlaybackService == null) {
            return null;
        }
        return mPlaybackService.getPlayingSong();
    }


    /**
     * 播放或暂停
     */
    public synchronized void playOrPause() {
        if (mPlaybackService == null) {
            return;
        }
        mPlaybackService.setPlayCaseIndexList(true);
        if (mPlaybackService.isPlaying()) {
            mPlaybackService.pause();
        } else {
            if (mPlaybackService.getPlayingSong() != null) {
                mPlaybackService.play();
            } else {
                // With nothing loaded, -1 keeps the stored index, and the list starts from
                // mPlayIndex.
                play(-1, true);
            }
        }
    }

    /**
     * 播放
     */
    public synchronized void play() {
        play(mPlayIndex, false);
    }


    /**
     * 播放点击对应的音频
     *
     * @param position
     */
    public synchronized void playIndexFragment(int position) {
        if (mPlaybackService != null)
            mPlaybackService.setPlayCaseIndexList(true);
        play(position, true);
    }


    /**
     * 播放
     *
     * @param playIndex     播放位置
     * @param togglePlaying 是否播放当前音频
     */
    public synchronized void play(int playIndex, boolean togglePlaying) {
        if (mPlaybackService == null) {
            return;
        }
        // Example: for songs with IDs 10, 42 and 7, mAudioID 42 and playIndex 0, mPlayIndex
        // becomes 1 and mAudioID becomes 0. If the ID is absent, the previous mPlayIndex is kept.
        // The list must be set, and mPlayIndex must lie within its songs, before the song lookup
        // below.
        if (playIndex >= 0) {//播放位置大于等于0，指定位置播放，否则续播
            if (mAudioID > 0) {//根据音频ID获取位置
                for (int i = 0; i < mPlayList.getSongs().size(); i++) {
                    if (mPlayList.getSongs().get(i).getID() == mAudioID) {
                        mPlayIndex = i;
                        break;
                    }
                }
                mAudioID = 0;
            } else {
                mPlayIndex = playIndex;
            }
        }
        AudioPlayer audioPlayer = mPlayList.getSongs().get(mPlayIndex);
        // Asking for the song already loaded pauses or resumes it instead of restarting it. play()
        // passes false, so it always starts the list at the stored index.
        if (togglePlaying && mPlaybackService.getPlayingSong() != null
                && mPlaybackService.getPlayingSong().getID() == audioPlayer.getID()) {//是否播放当前音频
            if (mPlaybackService.isPlaying()) {
                mPlaybackService.pause();
            } else {
                mPlaybackService.play();
            }
        } else {//播放新的音频
            mPlaybackService.play(mPlayList, mPlayIndex);
            cachePlayList();//缓存当前播放列表
        }
    }


    /**
     * 缓存当前播放列表
     */
    public synchronized void cachePlayList() {
        // The flag makes the save happen once per list, until setPlayList(List) clears it.
        if (!mPlayList.mCachePlayList) {
            mPlayList.mCachePlayList = true;// 表明当前播放列表已经保存
            BaseApplication.getInstance().setPlayList(mPlayList);//保存当前播放列表
            RealmHelper.getInstance().updatePlayList(mPlayList);
            RealmHelper.getInstance().updateAudioDownloadPlayer(mPlayList.getSongs());
        }
    }


    public void startAnim() {
        if (mImageView == null) {
            return;
        }
        mImageView.setImageResource(R.drawable.music_play_anim);
        // The cast expects the resource to be an animation drawable. The drawable is fetched after
        // setImageResource so that the newly set animation is the one started.
        voiceAnimation = (AnimationDrawable) mImageView.getDrawable();
        voiceAnimation.start();
    }

    public void stopAnim() {
        if (mImageView == null) {
            return;
        }
        if (voiceAnimation != null && voiceAnimation.isRunning()) {
            voiceAnimation.stop();
        }
        mImageView.setImageResource(R.mipmap.thesis_more);
    }


    public void setAnimImageView(ImageView imageView) {
        mImageView = imageView;
    }

    public void startOrStopAnim() {
        // Only queues a message; the playing check and the image change happen in handleMessage.
        mHandler.sendEmptyMessage(0);
    }

    public void destroy() {
        if (mHandler != null) {
            // Drops pending messages, then leaves the handler null.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A missing service is fetched here, and this message then skips the animation update;
            // a later message applies it.
            if (mPlaybackService == null) {
                mPlaybackService = BaseApplication.getInstance().getPlaybackService();
                return;
            }
            if (mPlaybackService != null && mPlaybackService.isPlaying()) {
                startAnim();
            } else {
                stopAnim();
            }
        }
    };

}

/*
 * Bound service that plays one audio item at a time with a single reused MediaPlayer and steps
 * through a PlayList. A play request resets the player, sets the source to a downloaded file or
 * the URL, prepares asynchronously and tells callbacks about the switch. onPrepared then starts
 * playback only if mCanPlay is set. While playing, a main-thread runnable posts a
 * PlayProgressChangeEvent once a second. mPrepared guards the calls that need a prepared player,
 * and mPlayCaseIndexList decides whether completion moves on to the next item.
 */
package com.brabelor.library.modules.player.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.brabelor.library.modules.player.event.PlayProgressChangeEvent;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.PlayList;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频播放服务（绑定服务，MediaPlayer 播放）
 */
public class PlaybackService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "PlaybackService";
    //播放进度通知间隔
    private static final long PROGRESS_INTERVAL = 1000;

    /**
     * Every client gets this binder and calls getService on it to reach this instance directly,
     * which works only within the same process.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * Handler on the main looper, so progress ticks and the EventBus posts they make run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Notifications loop over a copy of this list, so a callback can unregister itself while being
     * notified.
     */
    private final List<Callback> mCallbacks = new ArrayList<>();

    private MediaPlayer mPlayer;
    private PlayList mPlayList;
    private AudioPlayer mPlayingSong;
    /**
     * False from each new play request until onPrepared, and again after an error, a logout or a
     * release. While it is false, getProgress and getDuration return 0 and seekTo returns false.
     */
    private boolean mPrepared;
    //准备完成后是否开始播放
    private boolean mCanPlay = true;
    //播放完成后是否继续播放列表中的下一首
    private boolean mPlayCaseIndexList;

    public class LocalBinder extends Binder {
        public PlaybackService getService() {
            return PlaybackService.this;
        }
    }

    /**
     * 播放状态回调
     */
    public interface Callback {
        void onSwitchSong(AudioPlayer song);

        void onPlayStatusChanged(boolean isPlaying);
    }

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // The tick reschedules itself only while playing, so pausing or completion ends the
            // chain without extra work.
            if (isPlaying()) {
                EventBus.getDefault().post(new PlayProgressChangeEvent());
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // Removing queued ticks first means none is left to run after the service is gone.
        mHandler.removeCallbacks(mProgressRunnable);
        releasePlayer();
        super.onDestroy();
    }

    public void registerCallback(Callback callback) {
        // Duplicates are ignored, and a callback is held until it is unregistered.
        if (!mCallbacks.contains(callback)) mCallbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    public PlayList getPlayList() {
        return mPlayList;
    }

    public void setPlayList(PlayList playList) {
        mPlayList = playList;
    }

    public void setCanPlay(boolean canPlay) {
        mCanPlay = canPlay;
    }

    public void setPlayCaseIndexList(boolean playCaseIndexList) {
        mPlayCaseIndexList = playCaseIndexList;
    }

    public AudioPlayer getPlayingSong() {
        return mPlayingSong;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    /**
     * 播放进度（毫秒）
     */
    public int getProgress() {
        return mPlayer != null && mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    /**
     * 总时长（毫秒）
     */
    public int getDuration() {
        return mPlayer != null && mPrepared ? mPlayer.getDuration() : 0;
    }

    /**
     * 播放列表中指定位置的音频
     */
    public boolean play(PlayList list, int startIndex) {
        // Rejects a null list or an index outside 0..size-1 and leaves the current list untouched.
        if (list == null || startIndex < 0 || startIndex >= list.getNumOfSongs()) {
            return false;
        }
        mPlayList = list;
        mPlayList.setPlayingIndex(startIndex);
        return play(list.getCurrentSong());
    }

    /**
     * 继续播放；没有加载音频时播放列表的当前音频
     */
    public boolean play() {
        mCanPlay = true;
        // A prepared item resumes from where it paused. Otherwise the list's current item is
        // loaded from the start, and an unset index is moved to 0 so that next and last work from
        // it.
        if (mPlayingSong != null && mPrepared) {
            mPlayer.start();
            onStarted();
            return true;
        }
        if (mPlayList != null && mPlayList.getCurrentSong() != null) {
            if (mPlayList.getPlayingIndex() < 0) {
                mPlayList.setPlayingIndex(0);
            }
            return play(mPlayList.getCurrentSong());
        }
        return false;
    }

    private boolean play(AudioPlayer song) {
        if (song == null || TextUtils.isEmpty(song.getAudioUrl())) {
            return false;
        }
        // Every explicit play request turns auto start back on, undoing setCanPlay(false) and
        // pauseLogout.
        mCanPlay = true;
        mPlayingSong = song;
        mPrepared = false;
        try {
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.setOnPreparedListener(this);
                mPlayer.setOnCompletionListener(this);
                mPlayer.setOnErrorListener(this);
            } else {
                // reset returns the reused player to idle so a new data source can be set.
                // prepareAsync returns at once, and onPrepared starts playback later.
                mPlayer.reset();
            }
            mPlayer.setDataSource(getPlaySource(song.getAudioUrl()));
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "play: " + song.getAudioUrl(), e);
            return false;
        }
        // Callbacks hear about the switch right away, before preparation finishes, so isPlaying is
        // still false at this point.
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onSwitchSong(song);
        }
        return true;
    }

    /**
     * 已下载的音频播放本地文件
     */
    private String getPlaySource(String url) {
        // If a file exists at FileDownloadUtils' default save path for the URL, it is played
        // locally; otherwise the URL is streamed.
        String path = FileDownloadUtils.getDefaultSaveFilePath(url);
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            return path;
        }
        return url;
    }

    public boolean playLast() {
        // Moves the list cursor back and loads that item. At the first item nothing changes and
        // false is returned.
        if (mPlayList == null || !mPlayList.hasLast()) {
            return false;
        }
        return play(mPlayList.last());
    }

    public boolean playNext() {
        if (mPlayList == null || !mPlayList.hasNext()) {
            return false;
        }
        return play(mPlayList.next());
    }

    public boolean pause() {
        // Returns false and does nothing unless the player is actually playing.
        if (!isPlaying()) {
            return false;
        }
        mPlayer.pause();
        mHandler.removeCallbacks(mProgressRunnable);
        notifyPlayStatus(false);
        return true;
    }

    /**
     * 退出登录：停止播放并清除当前音频
     */
    public void pauseLogout() {
        // Afterwards a prepare that finishes will not auto start, because mCanPlay is false. A
        // later play() with no argument reloads the list's current item, because mPlayingSong is
        // null.
        pause();
        mCanPlay = false;
        mPlayingSong = null;
        mPrepared = false;
        if (mPlayer != null) {
            mPlayer.reset();
        }
    }

    /**
     * 跳转到指定进度（毫秒）
     */
    public boolean seekTo(int progress) {
        if (mPlayer == null || !mPrepared) {
            return false;
        }
        mPlayer.seekTo(progress);
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The item is marked prepared even when it is not started, so a later play() can resume
        // with start instead of reloading.
        mPrepared = true;
        if (mCanPlay) {
            mp.start();
            onStarted();
        }
    }

    private void onStarted() {
        // Removing first keeps a single tick chain even when start is called repeatedly.
        mHandler.removeCallbacks(mProgressRunnable);
        mHandler.post(mProgressRunnable);
        notifyPlayStatus(true);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mHandler.removeCallbacks(mProgressRunnable);
        // One last event lets screens show the final position after the ticks stop.
        EventBus.getDefault().post(new PlayProgressChangeEvent());
        // When list advancing is on and a next item exists, the switch callback replaces a stop
        // notice. At the end of the list, callbacks are told playback stopped.
        if (mPlayCaseIndexList && playNext()) {
            return;
        }
        notifyPlayStatus(false);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "onError: " + what + "," + extra);
        mPrepared = false;
        mHandler.removeCallbacks(mProgressRunnable);
        notifyPlayStatus(false);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    private void notifyPlayStatus(boolean isPlaying) {
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onPlayStatusChanged(isPlaying);
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            // The released player is dropped so that the next play call builds a fresh one.
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }
}

/*
 * Records and plays back voice clips on Android, pairing an EaseVoiceRecorder with a MediaPlayer.
 * On a recorder instance, click2Recording works as a toggle. The first click stops any playback
 * and goes through a RECORD_AUDIO prompt into startRecording, which holds a screen-dim wake lock.
 * The next click stops recording and reports the file and length, or an error, through
 * IVoiceRecorderCallback. Playback runs through playVoice and stopPlayVoice, which report to
 * IVoicePlayCallBack, and the static currentPlayListener and isPlaying let any instance stop
 * another's player.
 */
package com.brabelor.library.utils.helper;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.easeui.model.EaseVoiceRecorder;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.brabelor.library.R;

import java.io.IOException;

/**
 * 语音辅助类
 *
 */

public class AudioHelper implements View.OnClickListener {

    private Context mContext;

    private IVoicePlayCallBack iVoicePlayCallBack;
    private IVoiceRecorderCallback recorderCallback;

    private MediaPlayer mediaPlayer;

    private EaseVoiceRecorder voiceRecorder;
    private PowerManager.WakeLock wakeLock;

    /**
     * Static playback state shared by every instance: playVoice sets both, stopPlayVoice clears
     * isPlaying, and playOrStop() and click2Recording read them to stop whichever instance is
     * playing.
     */
    public static volatile AudioHelper currentPlayListener = null;
    public static boolean isPlaying = false;

    public AudioHelper(Context context, IVoiceRecorderCallback callback) {
        mContext = context.getApplicationContext();
        recorderCallback = callback;
        // The recorder's handler messages are forwarded as they are: msg.what goes to
        // onVoiceRecordTimeProcess, so this constructor needs a non-null callback.
        voiceRecorder = new EaseVoiceRecorder(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                recorderCallback.onVoiceRecordTimeProcess(msg.what);
            }
        }, true);
        // Held from startRecording until stopRecoding, discardRecording, deleteVoiceFile or a
        // start failure releases it.
        wakeLock = ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");

    }

    /**
     * Playback-only constructor: voiceRecorder, wakeLock and recorderCallback stay null, so
     * playOrStop() returns at once and getRecordFilePath gives an empty string, while the other
     * recording methods need the recorder constructor.
     */
    public AudioHelper(Context context, IVoicePlayCallBack callBack) {
        mContext = context.getApplicationContext();
        iVoicePlayCallBack = callBack;
    }

    private AudioHelper() { }

    public void setIVoicePlayCallBack(IVoicePlayCallBack callback) {
        this.iVoicePlayCallBack = callback;
    }

    /**
     * 播放录制语音
     */
    public void playOrStop() {
        if (voiceRecorder == null) {
            return;
        }

        String filename = voiceRecorder.getVoiceFilePath();
        if (TextUtils.isEmpty(filename)) {
            return;
        }
        // A live player in any instance is stopped; otherwise the last recorded file is played.
        if (currentPlayListener != null && isPlaying) {
            currentPlayListener.stopPlayVoice();
        } else {
            playVoice(filename);
        }
    }

    public void playVoice(String filePath) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // The previous player is released before a new one is made, so each instance keeps one
        // MediaPlayer at a time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);

        // Output goes to the ring stream with speakerphone on; prepare runs synchronously, so a
        // bad path or file fails here and lands in the catch.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    AudioHelper.this.stopPlayVoice();
                }
            });
            isPlaying = true;
            currentPlayListener = this;
            mediaPlayer.start();
            if (iVoicePlayCallBack != null) {
                iVoicePlayCallBack.onStartPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
            isPlaying = false;
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void playOrStop(String filePath) {
        // Unlike playOrStop(), this checks only this instance's player, so a clip playing in
        // another instance is not stopped.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlayVoice();
        } else {
            playVoice(filePath);
        }
    }

    /**
     * Description: 停止播放
     */
    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            // onStopPlay fires before the player is stopped, and only when a player exists.
            if (iVoicePlayCallBack != null) {
                iVoicePlayCallBack.onStopPlay();
            }
            try {
                // The inner finally releases and nulls the player even if stop throws; the outer
                // catch then swallows that exception.
                try {
                    mediaPlayer.stop();
                } finally {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even when no player existed, which resets the flag shared by all instances.
        isPlaying = false;
    }

    /**
     * 获取声音文件时长
     *
     * @param filePath
     * @return 单位:秒
     */
    public static int getVoiceTimeLength(String filePath) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            return 0;
        }
        int duration = mediaPlayer.getDuration();
        mediaPlayer.release();
        // Milliseconds rounded up to whole seconds, for example 2500 ms gives 3; an IOException
        // during setup gives 0.
        return (int) Math.ceil(duration / 1000.0);
    }

    /****************Recoder*******************/
    /**
     * Description:录制结果回调
     */
    public interface IVoiceRecorderCallback {
        void onVoiceRecordStart();

        void onVoiceRecordTimeProcess(int second);

        void onVoiceRecordError(String message);

        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    /**
     * Description:播放结果回调
     */
    public interface IVoicePlayCallBack {
        void onStartPlay();

        void onStopPlay();
    }

    /**
     * 录制语音的相关目录:录音的源文件
     */
    public String getRecordFilePath(){
        if(voiceRecorder == null){
            return "";
        }
        return voiceRecorder.getVoiceFilePath();
    }

    public void setRecordFilePath(String filePath){
        voiceRecorder.setVoiceFilePath(filePath);
    }

    public void startRecording()
    {
        // Without external storage only the error callback fires; neither onVoiceRecordStart nor
        // the wake lock is reached.
        if (!EaseCommonUtils.isExitsSdcard()) {
            recorderCallback.onVoiceRecordError(mContext.getString(R.string.Send_voice_need_sdcard_support));
            return;
        }

        // Fires before the recorder starts, so on a failure below the caller receives start
        // followed by an error.
        recorderCallback.onVoiceRecordStart();

        try {
            wakeLock.acquire();
            voiceRecorder.startRecording(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            if (wakeLock.isHeld())
                wakeLock.release();
            if (voiceRecorder != null)
                voiceRecorder.discardRecording();
            recorderCallback.onVoiceRecordError(mContext.getString(R.string.recoding_fail));
            return;
        }
    }

    /**
     * Recording starts through the v -> startRecording() action passed to
     * YssPermissionHelper.showAudioMarketDialog with RECORD_AUDIO.
     */
    private void startRecordingWithPermission() {
        YssPermissionHelper.showAudioMarketDialog(mContext,
                v -> startRecording(),
                Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 取消录音
     */
    public void discardRecording() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        try {
            // 停止录音
            if (isRecording()) {
                // discard recording
                voiceRecorder.discardRecording();
            }
        } catch (Exception e) {
        }
    }

    public boolean isRecording() {
        if(voiceRecorder != null && voiceRecorder.isRecording()){
            return true;
        }
        return false;
    }

    /**
     * 结束录音
     */
    public int stopRecoding(){

        // The wake lock is released only when a recording was in progress; the recorder's value is
        // passed through unchanged for click2Recording to interpret.
        if(isRecording()){
            if (wakeLock.isHeld())
                wakeLock.release();
            return voiceRecorder.stopRecoding();
        }
        else{
            return 0;
        }
    }

    /**
     * 删除录音文件
     */
    public boolean deleteVoiceFile(){
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Requires the recorder constructor; the wake lock is released before the file is deleted.
        return voiceRecorder.deleteVoiceFile();
    }

    @Override
    public void onClick(View v) {
        click2Recording();
    }

    /**
     * 录音逻辑
     */
    public void click2Recording() {

        // Not recording: playback in any instance is stopped first, then the permission prompt
        // leads into startRecording; exceptions here are only logged.
        if (!isRecording()) {
            try {
                if (isPlaying) {
                    currentPlayListener.stopPlayVoice();
                }
                startRecordingWithPermission();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        int length = stopRecoding();
        // A positive length other than 401 reports completion. Any non-positive length, including 0 when nothing
        // was recording, reports the recording as too short.
        if (length == 401) {
            // 401: 录音无权限
            recorderCallback.onVoiceRecordError(mContext.getString(R.string.Recording_without_permission));
        } else if (length > 0) {
            recorderCallback.onVoiceRecordComplete(voiceRecorder.getVoiceFilePath(), length);
        } else {
            recorderCallback.onVoiceRecordError(mContext.getString(R.string.The_recording_time_is_too_short));
        }
    }

}

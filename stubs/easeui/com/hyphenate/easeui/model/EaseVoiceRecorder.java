// Stand-in for EaseUI's EaseVoiceRecorder (no matching artifact): records a voice message (AMR) with MediaRecorder and reports the loudness
// level (0..13) to a Handler as msg.what every 100 ms.
package com.hyphenate.easeui.model;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class EaseVoiceRecorder {
    /** What stopRecoding returns when no sound file came out (no microphone permission) */
    public static final int FILE_INVALID = 401;

    private final Handler handler;
    /** Whether the loudness levels go to the handler */
    private final boolean sendLevels;
    private MediaRecorder recorder;
    private boolean isRecording;
    private long startTime;
    private String voiceFilePath;

    public EaseVoiceRecorder(Handler handler, boolean sendLevels) {
        this.handler = handler;
        this.sendLevels = sendLevels;
    }

    /** Starts recording into the path set, or a new file in the app's voice folder. */
    public String startRecording(Context appContext) throws IOException {
        discardRecording();
        if (voiceFilePath == null || voiceFilePath.isEmpty()) {
            File dir = appContext.getExternalFilesDir("voice");
            if (dir == null) dir = new File(appContext.getFilesDir(), "voice");
            dir.mkdirs();
            voiceFilePath = new File(dir, "voice" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        }
        File file = new File(voiceFilePath);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(8000);
        recorder.setAudioEncodingBitRate(64);
        recorder.setOutputFile(voiceFilePath);
        recorder.prepare();
        recorder.start();
        isRecording = true;
        startTime = SystemClock.elapsedRealtime();
        if (sendLevels && handler != null) handler.post(levelTask);
        return voiceFilePath;
    }

    private final Runnable levelTask = new Runnable() {
        @Override
        public void run() {
            if (!isRecording || recorder == null) return;
            int level = recorder.getMaxAmplitude() * 13 / 0x7FFF;
            handler.sendEmptyMessage(Math.max(0, Math.min(13, level)));
            handler.postDelayed(this, 100);
        }
    };

    /** Stops and throws the recording away. */
    public void discardRecording() {
        if (recorder == null) return;
        release();
        deleteVoiceFile();
    }

    /** Stops recording: the length in whole seconds, or {@link #FILE_INVALID} when no sound file came out. */
    public int stopRecoding() {
        if (recorder == null) return 0;
        release();
        File file = voiceFilePath == null ? null : new File(voiceFilePath);
        if (file == null || !file.isFile()) return FILE_INVALID;
        if (file.length() == 0) {
            file.delete();
            return FILE_INVALID;
        }
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    private void release() {
        isRecording = false;
        if (handler != null) handler.removeCallbacks(levelTask);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any sound was taken: the file is empty
        }
        recorder.release();
        recorder = null;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    public void setVoiceFilePath(String voiceFilePath) {
        this.voiceFilePath = voiceFilePath;
    }

    public boolean deleteVoiceFile() {
        if (voiceFilePath == null) return false;
        File file = new File(voiceFilePath);
        return file.isFile() && file.delete();
    }
}

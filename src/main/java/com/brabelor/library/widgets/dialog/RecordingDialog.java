/*
 * Shows a modal voice-recording panel: a record button handled by AudioHelper, a round progress
 * bar counting seconds, a remark area that replays or deletes the take, and OK and close buttons.
 * AudioHelper drives the view through two callbacks. Recorder events reset the view on start,
 * advance the bar each second, and switch to the recorded state on completion or at the limit;
 * play events start and stop the wave animation. mVoiceTimeLength and the helper's record file
 * path are the shared state. OK stops recording and sends both to IRecordingResultListener, while
 * close discards the recording; the views and the helper exist only after onCreate.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.controls.customview.RoundProgressBar;
import com.brabelor.library.R;
import com.brabelor.library.utils.helper.AudioHelper;

import java.util.Locale;

/**
 * @description: 记录对话框
 */

public class RecordingDialog extends Dialog {

    private Context mContext;
    private AudioHelper mAudioHelper;
    private ImageView dialog_img_voice_count;
    private ImageView dialog_img_del;
    private ImageView layout_img_ok;
    private RoundProgressBar dialog_round_progressbar;
    private TextView layout_tv_tooltip;
    private TextView dialog_tv_remark;
    private RelativeLayout dialog_remark_left;
    private LinearLayout layout_recording_remark;


    /**
     * Limit in seconds; it becomes the progress bar's max in initRecordView and the tick count at
     * which recording is stopped automatically.
     */
    private int mMaxSecond = 30;
    /**
     * Text only, inserted into the tooltip and never parsed, so it has to be kept in step with
     * mMaxSecond by the caller.
     */
    private String mPreString = "30" + "秒";
    /**
     * Length in seconds of the current take, 0 after a reset; it is the length sent to the
     * listener on OK.
     */
    private int mVoiceTimeLength;

    private IRecordingResultListener iRecordingResultListener;

    public RecordingDialog(Context context, IRecordingResultListener recordingResultListener) {
        super(context, R.style.DialogNormalStyle);
        this.mContext = context;
        this.iRecordingResultListener = recordingResultListener;
    }

    /**
     * Call before the dialog is first shown: the bar's max is copied from mMaxSecond only in
     * onCreate, while the auto-stop check reads the field on every tick.
     */
    public void setMaxSecond(int maxSecond, String preString) {
        this.mMaxSecond = maxSecond;
        this.mPreString = preString;
    }

    /**
     * Preloads an existing recording so it can be replayed, deleted or confirmed; an empty path is
     * ignored. The views are looked up in onCreate, so this needs the dialog created first, and
     * before that mAudioHelper is null and the path would not be stored.
     */
    public void setVoiceParams(String voicePath, int voiceDuration) {
        if (TextUtils.isEmpty(voicePath)) return;
        if (null != mAudioHelper)
            mAudioHelper.setRecordFilePath(voicePath);
        setVoiceRecordView(voiceDuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recording);
        initRecordView();
    }

    private void initRecordView() {
        // Neither back nor an outside touch closes the dialog, so close and OK are the exits and
        // each one settles the recording.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mAudioHelper = new AudioHelper(mContext, iVoiceRecorderCallback);
        mAudioHelper.setIVoicePlayCallBack(new AudioHelper.IVoicePlayCallBack() {
            @Override
            public void onStartPlay() {
                showAnimation();
            }

            @Override
            public void onStopPlay() {
                if (voiceAnimation != null)
                    voiceAnimation.stop();
                ((ImageView) dialog_img_voice_count)
                        .setImageResource(R.mipmap.clinic_wav_btn_l);
            }
        });
        dialog_img_voice_count = findViewById(R.id.dialog_img_voice_count);
        dialog_round_progressbar = findViewById(R.id.dialog_round_progressbar);
        dialog_remark_left = findViewById(R.id.dialog_remark_left);
        dialog_img_del = findViewById(R.id.dialog_img_del);
        layout_img_ok = findViewById(R.id.layout_img_ok);
        layout_tv_tooltip = findViewById(R.id.layout_tv_tooltip);
        dialog_tv_remark = findViewById(R.id.dialog_tv_remark);
        layout_recording_remark = findViewById(R.id.layout_recording_remark);

        findViewById(R.id.layout_delete).setOnClickListener(clickListener);
        layout_img_ok.setOnClickListener(clickListener);
        findViewById(R.id.layout_img_close).setOnClickListener(clickListener);

        dialog_round_progressbar.setMax(mMaxSecond);
        layout_recording_remark.setOnClickListener(clickListener);

        layout_tv_tooltip.setText(String.format("点击按钮开始录音，不超过%s", mPreString));
        // The helper itself is the record button's click listener, so starting and stopping a take
        // happens inside AudioHelper and comes back through iVoiceRecorderCallback.
        findViewById(R.id.layout_recording).setOnClickListener(mAudioHelper);
    }

    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Close stops playback and discards the recording before dismissing; the result
            // listener is not called.
            if (v.getId() == R.id.layout_img_close) {
                if (mAudioHelper != null) {
                    mAudioHelper.stopPlayVoice();
                    mAudioHelper.discardRecording();
                }
                dismiss();
            } else if (v.getId() == R.id.layout_delete) {
                // Delete and replay are ignored while a take is in progress.
                if (mAudioHelper == null || mAudioHelper.isRecording()) return;
                if (mAudioHelper != null) {
                    mAudioHelper.stopPlayVoice();
                    // Removes the file, then resetVoiceRecordView clears the length, the progress
                    // and the helper's path.
                    mAudioHelper.deleteVoiceFile();
                    resetVoiceRecordView();
                }
            } else if (v.getId() == R.id.layout_recording_remark) {
                if (mAudioHelper == null || mAudioHelper.isRecording()) return;
                if (mAudioHelper != null) {
                    mAudioHelper.playOrStop();
                }
            } else if (v.getId() == R.id.layout_img_ok) {
                // A positive return becomes the new length; otherwise the length from the last
                // completion or setVoiceParams stays. Example: stopping a running take that
                // returns 12 sends 12, while after a completed 8-second take a return of 0 or less
                // sends the stored 8.
                int result = mAudioHelper.stopRecoding();
                if (result > 0) {
                    mVoiceTimeLength = result;
                } else mAudioHelper.stopPlayVoice();
                String fileUrl = mAudioHelper.getRecordFilePath();
                // The path is read before dismissing, and the listener gets whatever path the
                // helper holds together with the length, which is 0 after a reset or delete.
                dismiss();
                if (iRecordingResultListener != null)
                    iRecordingResultListener.onResult(fileUrl, mVoiceTimeLength);
            }
        }
    };

    /**
     * Returns to the empty state: gray remark background, plain delete icon, the no-recording
     * text, zero progress and no file path on the helper.
     */
    private void resetVoiceRecordView() {
        mVoiceTimeLength = 0;
        dialog_round_progressbar.setProgress(0);
        layout_tv_tooltip.setText(String.format("点击按钮开始录音，不超过%s", mPreString));
        dialog_remark_left.setBackgroundResource(R.drawable.corner_layout_left_gray);
        dialog_img_del.setImageResource(R.mipmap.clinic_del);
        dialog_tv_remark.setText(mContext.getString(R.string.str_recording_remark_no));
        mAudioHelper.setRecordFilePath(null);
    }

    /**
     * Shows the recorded state for a take of second seconds: blue remark background, active delete
     * icon and the formatted length, with the bar cleared for the next take.
     */
    private void setVoiceRecordView(int second) {
        mVoiceTimeLength = second;
        layout_tv_tooltip.setText(String.format("点击按钮开始录音，不超过%s", mPreString));
        dialog_tv_remark.setText(String.format(Locale.CHINA, "已录制%s语音", DateUtil.getTimeStringNoZero(second)));
        dialog_remark_left.setBackgroundResource(R.drawable.corner_layout_left_blue);
        dialog_img_del.setImageResource(R.mipmap.clinic_wav_del_a);
        dialog_round_progressbar.setProgress(0);
    }

    private AudioHelper.IVoiceRecorderCallback iVoiceRecorderCallback = new AudioHelper.IVoiceRecorderCallback() {

        /**
         * 开始录制 回调
         */
        @Override
        public void onVoiceRecordStart() {
            // A new take starts from a clean state, so any earlier path and length are dropped.
            resetVoiceRecordView();
        }

        /**
         * 录制失败 回调
         */
        @Override
        public void onVoiceRecordError(String errorMessage) {
            dialog_tv_remark.setText(errorMessage);
        }

        /**
         * 录制过程，时间变化 回调
         */
        @Override
        public void onVoiceRecordTimeProcess(int secondCount) {
            layout_tv_tooltip.setText(String.format("已录制%s，点击按钮结束录音", DateUtil.getTimeStringNoZero(secondCount)));
            dialog_round_progressbar.setProgress(secondCount);
            // Enforces the limit: with mMaxSecond at 30, the tick reporting 30 stops the recorder
            // and the view shows a 30-second take.
            if (secondCount >= mMaxSecond) {//默认限制
                if (mAudioHelper != null) {
                    mAudioHelper.stopRecoding();
                }
                setVoiceRecordView(mMaxSecond);
            }
        }

        /**
         * 录制完成 回调
         */
        @Override
        public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
            // Stores the reported length so OK can send it.
            setVoiceRecordView(voiceTimeLength);
        }
    };

    private AnimationDrawable voiceAnimation = null;

    /**
     * voice_play_white must be an animation drawable, because the image's drawable is cast to
     * AnimationDrawable and started; onStopPlay stops it and restores the static icon.
     */
    private void showAnimation() {
        // 播放录音动画
        ((ImageView)
                dialog_img_voice_count)
                .setImageResource(R.drawable.voice_play_white);
        voiceAnimation = (AnimationDrawable)
                dialog_img_voice_count
                        .getDrawable();
        voiceAnimation.start();
    }

    /**
     * Receives the record file path and its length in seconds when OK is pressed.
     */
    public interface IRecordingResultListener {
        void onResult(String fileUrl, int timeLength);
    }
}

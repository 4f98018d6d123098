/*
 * Connects the activity's layout views to its fields by ID and later clears them. The constructor
 * looks up each ID under the given root view, and Utils.findRequiredViewAsType fails if a view is
 * absent or has another class. unbind nulls the same fields, and a second call throws.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.hyphenate.easeui.widget.emchat.MyChronometer;
import com.tw.sylero.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class RtcVisitVideoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind. A null value marks the bindings as
     * cleared.
     */
    private RtcVisitVideoActivity target;

    @UiThread
    public RtcVisitVideoActivity_ViewBinding(RtcVisitVideoActivity target) {
        // Uses the window's decor view as the lookup root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RtcVisitVideoActivity_ViewBinding(RtcVisitVideoActivity target, View source) {
        this.target = target;

        // The quoted field description is used in the error message when this ID is missing or its
        // view has a different type.
        target.mOppositeSurfaceLayout = Utils.findRequiredViewAsType(source, R.id.opposite_surface_layout, "field 'mOppositeSurfaceLayout'", RelativeLayout.class);
        target.mLocalSurfaceLayout = Utils.findRequiredViewAsType(source, R.id.local_surface_layout, "field 'mLocalSurfaceLayout'", RelativeLayout.class);
        target.mLayoutImgChangeCamera = Utils.findRequiredViewAsType(source, R.id.layout_img_change_camera, "field 'mLayoutImgChangeCamera'", ImageView.class);
        target.mLayoutBottomButtons = Utils.findRequiredViewAsType(source, R.id.layout_bottom_buttons, "field 'mLayoutBottomButtons'", AutoRelativeLayout.class);
        target.mBtnRefuseCall = Utils.findRequiredViewAsType(source, R.id.btn_refuse_call, "field 'mBtnRefuseCall'", AutoLinearLayout.class);
        target.mBtnAnswerCall = Utils.findRequiredViewAsType(source, R.id.btn_answer_call, "field 'mBtnAnswerCall'", AutoLinearLayout.class);
        target.mLayoutRefuseAnswer = Utils.findRequiredViewAsType(source, R.id.layout_refuse_answer, "field 'mLayoutRefuseAnswer'", AutoLinearLayout.class);
        target.mIvMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'mIvMute'", ImageView.class);
        target.mLlVoiceControl = Utils.findRequiredViewAsType(source, R.id.ll_voice_control, "field 'mLlVoiceControl'", AutoLinearLayout.class);
        target.mBtnHangupCall = Utils.findRequiredViewAsType(source, R.id.btn_hangup_call, "field 'mBtnHangupCall'", AutoLinearLayout.class);
        target.mLayoutMuteFree = Utils.findRequiredViewAsType(source, R.id.layout_mute_free, "field 'mLayoutMuteFree'", AutoRelativeLayout.class);
        target.mIvCameraRevert = Utils.findRequiredViewAsType(source, R.id.iv_camera_revert, "field 'mIvCameraRevert'", ImageView.class);
        target.mLlCameraRevert = Utils.findRequiredViewAsType(source, R.id.ll_camera_revert, "field 'mLlCameraRevert'", AutoLinearLayout.class);
        target.mLayoutTvMsg = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg, "field 'mLayoutTvMsg'", TextView.class);
        target.mLayoutImgVideoTooltip = Utils.findRequiredViewAsType(source, R.id.layout_img_video_tooltip, "field 'mLayoutImgVideoTooltip'", ImageView.class);
        target.mLayoutTvWaitTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_wait_tooltip, "field 'mLayoutTvWaitTooltip'", TextView.class);
        target.mLayoutTvPersonCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_person_count, "field 'mLayoutTvPersonCount'", TextView.class);
        target.mChronometerWait = Utils.findRequiredViewAsType(source, R.id.chronometer_wait, "field 'mChronometerWait'", MyChronometer.class);
        target.mLayoutTvCancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'mLayoutTvCancel'", RoundTextView.class);
        // Last of the view lookups. Any field not assigned in this constructor keeps whatever
        // value the activity gives it.
        target.mLayoutInfoView = Utils.findRequiredViewAsType(source,R.id.layout_info_view,"field 'mLayoutInfoView'", AutoRelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RtcVisitVideoActivity target = this.target;
        // target is nulled on the first call, so any later call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the bound views after unbind. The
        // views set here are the same ones the constructor bound.
        target.mOppositeSurfaceLayout = null;
        target.mLocalSurfaceLayout = null;
        target.mLayoutImgChangeCamera = null;
        target.mLayoutBottomButtons = null;
        target.mBtnRefuseCall = null;
        target.mBtnAnswerCall = null;
        target.mLayoutRefuseAnswer = null;
        target.mIvMute = null;
        target.mLlVoiceControl = null;
        target.mBtnHangupCall = null;
        target.mLayoutMuteFree = null;
        target.mIvCameraRevert = null;
        target.mLlCameraRevert = null;
        target.mLayoutTvMsg = null;
        target.mLayoutImgVideoTooltip = null;
        target.mLayoutTvWaitTooltip = null;
        target.mLayoutTvPersonCount = null;
        target.mChronometerWait = null;
        target.mLayoutTvCancel = null;
        target.mLayoutInfoView = null;

    }
}

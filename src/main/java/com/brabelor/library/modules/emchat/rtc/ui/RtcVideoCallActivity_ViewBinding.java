package com.brabelor.library.modules.emchat.rtc.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the video call screen's views onto the activity's fields, on top of the views the parent
 * binding already sets.
 */
public class RtcVideoCallActivity_ViewBinding extends RtcCallActivity_ViewBinding {
  private RtcVideoCallActivity target;

  @UiThread
  public RtcVideoCallActivity_ViewBinding(RtcVideoCallActivity target) {
    // Uses the window's decor view as the root, so every id below must be somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RtcVideoCallActivity_ViewBinding(RtcVideoCallActivity target, View source) {
    // The parent binds its fields first. Fields this class shares with the parent are overwritten
    // here.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated type, so a layout
    // missing any of these views fails at bind time.
    target.mOppositeSurfaceLayout = Utils.findRequiredViewAsType(source, R.id.opposite_surface_layout, "field 'mOppositeSurfaceLayout'", RelativeLayout.class);
    target.mLocalSurfaceLayout = Utils.findRequiredViewAsType(source, R.id.local_surface_layout, "field 'mLocalSurfaceLayout'", RelativeLayout.class);
    target.mLayoutTvNameTop = Utils.findRequiredViewAsType(source, R.id.layout_tv_name_top, "field 'mLayoutTvNameTop'", TextView.class);
    target.mLayoutTvCallStateTop = Utils.findRequiredViewAsType(source, R.id.layout_tv_call_state_top, "field 'mLayoutTvCallStateTop'", TextView.class);
    target.mIvCameraRevert = Utils.findRequiredViewAsType(source, R.id.iv_camera_revert, "field 'mIvCameraRevert'", ImageView.class);
    target.mLlCameraRevert = Utils.findRequiredViewAsType(source, R.id.ll_camera_revert, "field 'mLlCameraRevert'", AutoLinearLayout.class);
    target.mLayoutBottomButtons = Utils.findRequiredViewAsType(source, R.id.layout_bottom_buttons, "field 'mLayoutBottomButtons'", AutoRelativeLayout.class);
    target.mLayoutTvCallState = Utils.findRequiredViewAsType(source, R.id.layout_tv_call_state, "field 'mLayoutTvCallState'", TextView.class);
    target.mBtnRefuseCall = Utils.findRequiredViewAsType(source, R.id.btn_refuse_call, "field 'mBtnRefuseCall'", AutoLinearLayout.class);
    target.mBtnAnswerCall = Utils.findRequiredViewAsType(source, R.id.btn_answer_call, "field 'mBtnAnswerCall'", AutoLinearLayout.class);
    target.mLayoutRefuseAnswer = Utils.findRequiredViewAsType(source, R.id.layout_refuse_answer, "field 'mLayoutRefuseAnswer'", AutoLinearLayout.class);
    target.mIvMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'mIvMute'", ImageView.class);
    target.mLlVoiceControl = Utils.findRequiredViewAsType(source, R.id.ll_voice_control, "field 'mLlVoiceControl'", AutoLinearLayout.class);
    target.mBtnHangupCall = Utils.findRequiredViewAsType(source, R.id.btn_hangup_call, "field 'mBtnHangupCall'", AutoLinearLayout.class);
    target.mLayoutMuteFree = Utils.findRequiredViewAsType(source, R.id.layout_mute_free, "field 'mLayoutMuteFree'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    RtcVideoCallActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later unbind hits the check above.
    this.target = null;

    target.mOppositeSurfaceLayout = null;
    target.mLocalSurfaceLayout = null;
    target.mLayoutTvNameTop = null;
    target.mLayoutTvCallStateTop = null;
    target.mIvCameraRevert = null;
    target.mLlCameraRevert = null;
    target.mLayoutBottomButtons = null;
    target.mLayoutTvCallState = null;
    target.mBtnRefuseCall = null;
    target.mBtnAnswerCall = null;
    target.mLayoutRefuseAnswer = null;
    target.mIvMute = null;
    target.mLlVoiceControl = null;
    target.mBtnHangupCall = null;
    target.mLayoutMuteFree = null;

    // This class's fields are cleared before the parent's, the reverse of binding order.
    super.unbind();
  }
}

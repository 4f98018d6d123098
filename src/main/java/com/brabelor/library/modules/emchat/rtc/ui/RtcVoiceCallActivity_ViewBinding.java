package com.brabelor.library.modules.emchat.rtc.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the voice call screen's views, on top of the views the parent binding sets.
 */
public class RtcVoiceCallActivity_ViewBinding extends RtcCallActivity_ViewBinding {
  private RtcVoiceCallActivity target;

  @UiThread
  public RtcVoiceCallActivity_ViewBinding(RtcVoiceCallActivity target) {
    // The decor view is used as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RtcVoiceCallActivity_ViewBinding(RtcVoiceCallActivity target, View source) {
    // The parent's fields are bound before the ones below.
    super(target, source);

    this.target = target;

    // Throws if the layout lacks the id or the view has the wrong type.
    target.mLayoutTvCallState = Utils.findRequiredViewAsType(source, R.id.layout_tv_call_state, "field 'mLayoutTvCallState'", TextView.class);
    target.mBtnRefuseCall = Utils.findRequiredViewAsType(source, R.id.btn_refuse_call, "field 'mBtnRefuseCall'", AutoLinearLayout.class);
    target.mBtnAnswerCall = Utils.findRequiredViewAsType(source, R.id.btn_answer_call, "field 'mBtnAnswerCall'", AutoLinearLayout.class);
    target.mLayoutRefuseAnswer = Utils.findRequiredViewAsType(source, R.id.layout_refuse_answer, "field 'mLayoutRefuseAnswer'", AutoLinearLayout.class);
    target.mIvMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'mIvMute'", ImageView.class);
    target.mLlVoiceControl = Utils.findRequiredViewAsType(source, R.id.ll_voice_control, "field 'mLlVoiceControl'", AutoLinearLayout.class);
    target.mBtnHangupCall = Utils.findRequiredViewAsType(source, R.id.btn_hangup_call, "field 'mBtnHangupCall'", AutoLinearLayout.class);
    target.mLayoutMuteFree = Utils.findRequiredViewAsType(source, R.id.layout_mute_free, "field 'mLayoutMuteFree'", AutoRelativeLayout.class);
    target.mLLComingCall = Utils.findRequiredViewAsType(source, R.id.ll_coming_call, "field 'mLLComingCall'", AutoLinearLayout.class);
    target.mIvHandsFree = Utils.findRequiredViewAsType(source, R.id.iv_handsfree, "field 'mIvHandsFree'", ImageView.class);
  }

  @Override
  public void unbind() {
    RtcVoiceCallActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvCallState = null;
    target.mBtnRefuseCall = null;
    target.mBtnAnswerCall = null;
    target.mLayoutRefuseAnswer = null;
    target.mIvMute = null;
    target.mLlVoiceControl = null;
    target.mBtnHangupCall = null;
    target.mLayoutMuteFree = null;
    target.mLLComingCall = null;
    target.mIvHandsFree = null;

    // Subclass fields are cleared first, then the parent's.
    super.unbind();
  }
}

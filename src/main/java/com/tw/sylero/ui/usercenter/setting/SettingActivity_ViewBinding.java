/*
 * Fills the eleven view fields of a SettingActivity from a view tree and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, so it must run after
 * the layout is set. Each lookup fails at once if an id is missing or its view has another type.
 * After unbind the fields are null, and the binding can't be unbound a second time.
 */
package com.tw.sylero.ui.usercenter.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the lookup fails.
    target.mLayoutQuickReply = Utils.findRequiredViewAsType(source, R.id.layout_quick_reply, "field 'mLayoutQuickReply'", NormalTextImageRightView.class);
    target.mLayoutHelpCenter = Utils.findRequiredViewAsType(source, R.id.layout_help_center, "field 'mLayoutHelpCenter'", NormalTextImageRightView.class);
    target.mLayoutFeedback = Utils.findRequiredViewAsType(source, R.id.layout_feedback, "field 'mLayoutFeedback'", NormalTextImageRightView.class);
    target.mLayoutUpdatepwd = Utils.findRequiredViewAsType(source, R.id.layout_updatepwd, "field 'mLayoutUpdatepwd'", NormalTextImageRightView.class);
    target.mLayoutAboutUs = Utils.findRequiredViewAsType(source, R.id.layout_about_us, "field 'mLayoutAboutUs'", NormalTextImageRightView.class);
    target.mLayoutCheckUpdate = Utils.findRequiredViewAsType(source, R.id.layout_check_update, "field 'mLayoutCheckUpdate'", NormalTextImageRightView.class);
    target.mLayoutClearCache = Utils.findRequiredViewAsType(source, R.id.layout_clear_cache, "field 'mLayoutClearCache'", NormalTextImageRightView.class);
    // The sign-out button is the one field looked up as NoShadowButton, so changing its type in
    // the layout means changing it here too.
    target.mLayoutExitLogin = Utils.findRequiredViewAsType(source, R.id.layout_exit_login, "field 'mLayoutExitLogin'", NoShadowButton.class);
    target.mLayoutPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.layout_privacy_policy, "field 'mLayoutPrivacyPolicy'", NormalTextImageRightView.class);
    target.mLayoutServiceProtocol = Utils.findRequiredViewAsType(source, R.id.layout_service_protocol, "field 'mLayoutServiceProtocol'", NormalTextImageRightView.class);
    target.mLayoutLogout = Utils.findRequiredViewAsType(source, R.id.layout_logout, "field 'mLayoutLogout'", NormalTextImageRightView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call sees the bindings as already
    // cleared.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mLayoutQuickReply = null;
    target.mLayoutHelpCenter = null;
    target.mLayoutFeedback = null;
    target.mLayoutUpdatepwd = null;
    target.mLayoutAboutUs = null;
    target.mLayoutCheckUpdate = null;
    target.mLayoutClearCache = null;
    target.mLayoutExitLogin = null;
    target.mLayoutPrivacyPolicy = null;
    target.mLayoutServiceProtocol = null;
    target.mLayoutLogout = null;
  }
}

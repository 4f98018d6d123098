/*
 * ButterKnife binding for NewLoginActivity. The constructor looks up each view by id in a source
 * view and assigns it to the matching field, and unbind() sets those fields back to null. The
 * one-argument constructor uses the window's decor view as the source. A missing required id makes
 * the lookup throw an exception that names the field, and unbind() may be called only once.
 */
package com.brabelor.library.ui.usercenter.reg_login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held between binding and unbind(); null afterwards marks the binding as cleared.
   */
  private NewLoginActivity target;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to have the field's type; the
    // description string names the field in the exception otherwise.
    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
    target.mLayoutTvMobileTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_mobile_tip, "field 'mLayoutTvMobileTip'", TextView.class);
    target.mLayoutEtMobile = Utils.findRequiredViewAsType(source, R.id.layout_et_mobile, "field 'mLayoutEtMobile'", EditText.class);
    target.mLayoutImgClear = Utils.findRequiredViewAsType(source, R.id.layout_img_clear, "field 'mLayoutImgClear'", ImageView.class);
    target.mLayoutMobile = Utils.findRequiredViewAsType(source, R.id.layout_mobile, "field 'mLayoutMobile'", RelativeLayout.class);
    // The line field is a plain View, so no type cast is needed.
    target.mLayoutTvLine = Utils.findRequiredView(source, R.id.layout_tv_line, "field 'mLayoutTvLine'");
    target.mLayoutTvSend = Utils.findRequiredViewAsType(source, R.id.layout_tv_send, "field 'mLayoutTvSend'", RoundTextView.class);
    target.mLayoutTvPwdLogin = Utils.findRequiredViewAsType(source, R.id.layout_tv_pwd_login, "field 'mLayoutTvPwdLogin'", TextView.class);
    target.mLayoutImgWechat = Utils.findRequiredViewAsType(source, R.id.layout_img_wechat, "field 'mLayoutImgWechat'", ImageView.class);
    target.mLayoutTvValidTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid_tip, "field 'mLayoutTvValidTip'", TextView.class);
    target.mLayoutEtValid = Utils.findRequiredViewAsType(source, R.id.layout_et_valid, "field 'mLayoutEtValid'", EditText.class);
    target.mLayoutTvValidGet = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid_get, "field 'mLayoutTvValidGet'", TextView.class);
    target.mLayoutValid = Utils.findRequiredViewAsType(source, R.id.layout_valid, "field 'mLayoutValid'", RelativeLayout.class);
    target.mLayoutCheckbox = Utils.findRequiredViewAsType(source, R.id.layout_checkbox, "field 'mLayoutCheckbox'", CheckBox.class);
    target.mLayoutTvChkValue = Utils.findRequiredViewAsType(source, R.id.layout_tv_chk_value, "field 'mLayoutTvChkValue'", TextView.class);
    target.mLayoutChk = Utils.findRequiredViewAsType(source, R.id.layout_chk, "field 'mLayoutChk'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginActivity target = this.target;
    // A second unbind() fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    // Drops every view reference; the activity must not touch these fields after this.
    target.mLayoutTvTitle = null;
    target.mLayoutTvMobileTip = null;
    target.mLayoutEtMobile = null;
    target.mLayoutImgClear = null;
    target.mLayoutMobile = null;
    target.mLayoutTvLine = null;
    target.mLayoutTvSend = null;
    target.mLayoutTvPwdLogin = null;
    target.mLayoutImgWechat = null;
    target.mLayoutTvValidTip = null;
    target.mLayoutEtValid = null;
    target.mLayoutTvValidGet = null;
    target.mLayoutValid = null;
    target.mLayoutCheckbox = null;
    target.mLayoutTvChkValue = null;
    target.mLayoutChk = null;
  }
}

/*
 * Connects NewAccountLoginActivity's view fields to a root view. Each field is looked up by its
 * layout id and, where the field type is narrower than View, checked against that type. unbind()
 * sets them all to null, and unbind may run only once per binding.
 */
package com.brabelor.library.ui.usercenter.reg_login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class NewAccountLoginActivity_ViewBinding implements Unbinder {
  /**
   * Keeps the activity until unbind; a null value means the bindings were already cleared.
   */
  private NewAccountLoginActivity target;

  @UiThread
  public NewAccountLoginActivity_ViewBinding(NewAccountLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAccountLoginActivity_ViewBinding(NewAccountLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // or its view has a different type, so a layout change that drops an id fails right here.
    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
    target.mLayoutAccountView = Utils.findRequiredViewAsType(source, R.id.layout_account_view, "field 'mLayoutAccountView'", LinearLayout.class);
    // The line views are looked up with findRequiredView and no type check, because their fields
    // are declared as plain View.
    target.mLayoutLine1 = Utils.findRequiredView(source, R.id.layout_line_1, "field 'mLayoutLine1'");
    target.mLayoutPwdView = Utils.findRequiredViewAsType(source, R.id.layout_pwd_view, "field 'mLayoutPwdView'", LinearLayout.class);
    target.mLayoutLine2 = Utils.findRequiredView(source, R.id.layout_line_2, "field 'mLayoutLine2'");
    target.mLayoutTvForgetPwd = Utils.findRequiredViewAsType(source, R.id.layout_tv_forget_pwd, "field 'mLayoutTvForgetPwd'", TextView.class);
    target.mLayoutTvLogin = Utils.findRequiredViewAsType(source, R.id.layout_tv_login, "field 'mLayoutTvLogin'", RoundTextView.class);
    target.mLayoutEtMobile = Utils.findRequiredViewAsType(source, R.id.layout_et_mobile, "field 'mLayoutEtMobile'", EditText.class);
    target.mLayoutEtPwd = Utils.findRequiredViewAsType(source, R.id.layout_et_pwd, "field 'mLayoutEtPwd'", EditText.class);
    target.mLayoutCheckbox = Utils.findRequiredViewAsType(source, R.id.layout_checkbox, "field 'mLayoutCheckbox'", CheckBox.class);
    target.mLayoutTvChkValue = Utils.findRequiredViewAsType(source, R.id.layout_tv_chk_value, "field 'mLayoutTvChkValue'", TextView.class);
    target.mLayoutChk = Utils.findRequiredViewAsType(source, R.id.layout_chk, "field 'mLayoutChk'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAccountLoginActivity target = this.target;
    // A second unbind() throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so any later unbind() fails at the check
    // above.
    this.target = null;

    target.mLayoutTvTitle = null;
    target.mLayoutAccountView = null;
    target.mLayoutLine1 = null;
    target.mLayoutPwdView = null;
    target.mLayoutLine2 = null;
    target.mLayoutTvForgetPwd = null;
    target.mLayoutTvLogin = null;
    target.mLayoutEtMobile = null;
    target.mLayoutEtPwd = null;
    target.mLayoutCheckbox = null;
    target.mLayoutTvChkValue = null;
    target.mLayoutChk = null;
  }
}

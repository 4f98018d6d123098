/*
 * Binds NewResetPwdActivity's view fields by looking up each one by resource id under a root view
 * and assigning it. unbind sets every field back to null and can succeed only once.
 */
package com.brabelor.library.ui.usercenter.reg_login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class NewResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings have already been cleared.
   */
  private NewResetPwdActivity target;

  @UiThread
  public NewResetPwdActivity_ViewBinding(NewResetPwdActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewResetPwdActivity_ViewBinding(NewResetPwdActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type; the quoted field
    // name appears in that error.
    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
    target.mLayoutEtPwd = Utils.findRequiredViewAsType(source, R.id.layout_et_pwd, "field 'mLayoutEtPwd'", EditText.class);
    target.mLayoutAccountView = Utils.findRequiredViewAsType(source, R.id.layout_account_view, "field 'mLayoutAccountView'", LinearLayout.class);
    // The divider lines are bound as plain View, so no cast is done for them.
    target.mLayoutLine1 = Utils.findRequiredView(source, R.id.layout_line_1, "field 'mLayoutLine1'");
    target.mLayoutEtPwd2 = Utils.findRequiredViewAsType(source, R.id.layout_et_pwd2, "field 'mLayoutEtPwd2'", EditText.class);
    target.mLayoutPwdView = Utils.findRequiredViewAsType(source, R.id.layout_pwd_view, "field 'mLayoutPwdView'", LinearLayout.class);
    target.mLayoutLine2 = Utils.findRequiredView(source, R.id.layout_line_2, "field 'mLayoutLine2'");
    target.mLayoutTvOk = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOk'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewResetPwdActivity target = this.target;
    // A second unbind call fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mLayoutTvTitle = null;
    target.mLayoutEtPwd = null;
    target.mLayoutAccountView = null;
    target.mLayoutLine1 = null;
    target.mLayoutEtPwd2 = null;
    target.mLayoutPwdView = null;
    target.mLayoutLine2 = null;
    target.mLayoutTvOk = null;
  }
}

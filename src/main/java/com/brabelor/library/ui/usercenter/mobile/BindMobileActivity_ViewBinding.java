/*
 * Connects BindMobileActivity's five view fields to the views with matching ids and clears them
 * again on unbind, following ButterKnife's Unbinder contract.
 */
package com.brabelor.library.ui.usercenter.mobile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view is not the declared type, and
    // the error names the field.
    target.layout_et_mobile = Utils.findRequiredViewAsType(source, R.id.layout_et_mobile, "field 'layout_et_mobile'", EditText.class);
    target.layout_et_valid = Utils.findRequiredViewAsType(source, R.id.layout_et_valid, "field 'layout_et_valid'", EditText.class);
    target.layout_get_validcode = Utils.findRequiredViewAsType(source, R.id.layout_get_validcode, "field 'layout_get_validcode'", RelativeLayout.class);
    target.layout_tv_valid_second = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid_second, "field 'layout_tv_valid_second'", TextView.class);
    target.layout_btn_check = Utils.findRequiredViewAsType(source, R.id.layout_btn_check, "field 'layout_btn_check'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileActivity target = this.target;
    // Unbinding twice throws. The target is released first, then each view field is nulled so the
    // activity holds no stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_et_mobile = null;
    target.layout_et_valid = null;
    target.layout_get_validcode = null;
    target.layout_tv_valid_second = null;
    target.layout_btn_check = null;
  }
}

/*
 * Attaches MobileRegFragment's nine @BindView fields to views found under the given root and
 * clears them on unbind. The constructor resolves each id with Utils.findRequiredViewAsType, so a
 * missing view, or one whose class does not match the field, fails at bind time with a message
 * naming the field. unbind drops the fragment reference and nulls every field, and a second call
 * throws IllegalStateException.
 */
package com.brabelor.library.ui.usercenter.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class MobileRegFragment_ViewBinding implements Unbinder {
  private MobileRegFragment target;

  /**
   * Only a root-view constructor exists, so the caller must pass the fragment's inflated view.
   */
  @UiThread
  public MobileRegFragment_ViewBinding(MobileRegFragment target, View source) {
    this.target = target;

    target.layout_et_mobile = Utils.findRequiredViewAsType(source, R.id.layout_et_mobile, "field 'layout_et_mobile'", EditText.class);
    target.layout_et_validcode = Utils.findRequiredViewAsType(source, R.id.layout_et_validcode, "field 'layout_et_validcode'", EditText.class);
    target.layout_et_pwd = Utils.findRequiredViewAsType(source, R.id.layout_et_pwd, "field 'layout_et_pwd'", EditText.class);
    target.layout_et_again_pwd = Utils.findRequiredViewAsType(source, R.id.layout_et_again_pwd, "field 'layout_et_again_pwd'", EditText.class);
    // The code button and the next-step button are bound as RelativeLayout, matching the fields on
    // which MobileRegFragment sets its click listener.
    target.layout_get_validcode = Utils.findRequiredViewAsType(source, R.id.layout_get_validcode, "field 'layout_get_validcode'", RelativeLayout.class);
    target.layout_tv_valid_second = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid_second, "field 'layout_tv_valid_second'", TextView.class);
    target.layout_checkbox = Utils.findRequiredViewAsType(source, R.id.layout_checkbox, "field 'layout_checkbox'", CheckBox.class);
    target.layout_tv_chk_value = Utils.findRequiredViewAsType(source, R.id.layout_tv_chk_value, "field 'layout_tv_chk_value'", TextView.class);
    target.layout_next_step = Utils.findRequiredViewAsType(source, R.id.layout_next_step, "field 'layout_next_step'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileRegFragment target = this.target;
    // The fragment is read into a local so the field is cleared first; after this, the fragment's
    // view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_et_mobile = null;
    target.layout_et_validcode = null;
    target.layout_et_pwd = null;
    target.layout_et_again_pwd = null;
    target.layout_get_validcode = null;
    target.layout_tv_valid_second = null;
    target.layout_checkbox = null;
    target.layout_tv_chk_value = null;
    target.layout_next_step = null;
  }
}

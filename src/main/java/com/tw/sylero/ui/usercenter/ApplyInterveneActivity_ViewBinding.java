/*
 * Binds ApplyInterveneActivity's remark field and submit button by resource ID and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, while the other
 * searches the view it is given. Each lookup is required, so a missing ID or a view of another
 * type makes binding fail. unbind may run only once, because a second call finds target null and
 * throws.
 */
package com.tw.sylero.ui.usercenter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;
import com.brabelor.library.widgets.MultiEditText;

public class ApplyInterveneActivity_ViewBinding implements Unbinder {
  private ApplyInterveneActivity target;

  @UiThread
  public ApplyInterveneActivity_ViewBinding(ApplyInterveneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyInterveneActivity_ViewBinding(ApplyInterveneActivity target, View source) {
    this.target = target;

    target.layout_et_remark = Utils.findRequiredViewAsType(source, R.id.layout_et_remark, "field 'layout_et_remark'", MultiEditText.class);
    target.layout_btn_submit = Utils.findRequiredViewAsType(source, R.id.layout_btn_submit, "field 'layout_btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInterveneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_et_remark = null;
    target.layout_btn_submit = null;
  }
}

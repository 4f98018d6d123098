/*
 * Binds the remark editor and submit button of FeedbackActivity to their views by id, and sets
 * both fields back to null on unbind.
 */
package com.brabelor.library.ui.usercenter.setting;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.brabelor.library.widgets.MultiEditText;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // When no source view is given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the error.
    target.layout_et_remark = Utils.findRequiredViewAsType(source, R.id.layout_et_remark, "field 'layout_et_remark'", MultiEditText.class);
    target.layout_btn_submit = Utils.findRequiredViewAsType(source, R.id.layout_btn_submit, "field 'layout_btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_et_remark = null;
    target.layout_btn_submit = null;
  }
}

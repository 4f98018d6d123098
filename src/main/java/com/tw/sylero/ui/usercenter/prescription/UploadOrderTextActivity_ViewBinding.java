/*
 * Binds the order-number field, the next button and the scan-code link of UploadOrderTextActivity
 * to its fields and clears them on unbind. Lookups are rooted at the window decor view unless a
 * root is passed, and each missing or mistyped view throws at binding time.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.tw.sylero.R;

public class UploadOrderTextActivity_ViewBinding implements Unbinder {
  private UploadOrderTextActivity target;

  @UiThread
  public UploadOrderTextActivity_ViewBinding(UploadOrderTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadOrderTextActivity_ViewBinding(UploadOrderTextActivity target, View source) {
    this.target = target;

    target.mLayoutEtContent = Utils.findRequiredViewAsType(source, R.id.layout_et_content, "field 'mLayoutEtContent'", EditText.class);
    target.mLayoutBtnNext = Utils.findRequiredViewAsType(source, R.id.layout_btn_next, "field 'mLayoutBtnNext'", NoShadowButton.class);
    target.mLayoutTvScancode = Utils.findRequiredViewAsType(source, R.id.layout_tv_scancode, "field 'mLayoutTvScancode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadOrderTextActivity target = this.target;
    // A second unbind finds the target already nulled and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutEtContent = null;
    target.mLayoutBtnNext = null;
    target.mLayoutTvScancode = null;
  }
}

/*
 * Binds six views of ProtocolDialog to its fields by resource id, using the dialog window's decor
 * view as the lookup root. The view lookup requires each id to exist with the expected type.
 * unbind clears those fields and may run only once.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class ProtocolDialog_ViewBinding implements Unbinder {
  private ProtocolDialog target;

  @UiThread
  public ProtocolDialog_ViewBinding(ProtocolDialog target) {
    // Uses the window's decor view as the root, so the dialog's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolDialog_ViewBinding(ProtocolDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type. The
    // quoted field name appears in that error message.
    target.mLayoutImgTitle = Utils.findRequiredViewAsType(source, R.id.layout_img_title, "field 'mLayoutImgTitle'", ImageView.class);
    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
    target.mLayoutTvMsg = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg, "field 'mLayoutTvMsg'", TextView.class);
    target.mLayoutTvReject = Utils.findRequiredViewAsType(source, R.id.layout_tv_reject, "field 'mLayoutTvReject'", RoundTextView.class);
    target.mLayoutTvAgree = Utils.findRequiredViewAsType(source, R.id.layout_tv_agree, "field 'mLayoutTvAgree'", RoundTextView.class);
    target.mLayoutBottomView = Utils.findRequiredViewAsType(source, R.id.layout_bottom_view, "field 'mLayoutBottomView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutImgTitle = null;
    target.mLayoutTvTitle = null;
    target.mLayoutTvMsg = null;
    target.mLayoutTvReject = null;
    target.mLayoutTvAgree = null;
    target.mLayoutBottomView = null;
  }
}

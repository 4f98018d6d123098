/*
 * Wires SeekServerActivity's two views into its fields. The constructors look each view up by ID
 * under a source view, check its type and assign it, and unbind clears both fields again. The
 * one-argument constructor searches the window's decor view, so the layout must already be set.
 */
package com.tw.sylero.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyGridView;
import com.tw.sylero.R;

public class SeekServerActivity_ViewBinding implements Unbinder {
  private SeekServerActivity target;

  @UiThread
  public SeekServerActivity_ViewBinding(SeekServerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeekServerActivity_ViewBinding(SeekServerActivity target, View source) {
    this.target = target;

    target.mLayoutTvTooltipBottom = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip_bottom, "field 'mLayoutTvTooltipBottom'", TextView.class);
    target.mLayoutGridViewAll = Utils.findRequiredViewAsType(source, R.id.layout_gridView_all, "field 'mLayoutGridViewAll'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekServerActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvTooltipBottom = null;
    target.mLayoutGridViewAll = null;
  }
}

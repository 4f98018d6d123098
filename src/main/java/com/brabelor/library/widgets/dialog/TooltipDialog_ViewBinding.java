/*
 * Assigns the five views of a TooltipDialog from its window's decor view, four with a type check
 * and the spacer as a plain View, and nulls them in unbind. The lookups are required, so a missing
 * id or wrong view type fails when the binding is built.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class TooltipDialog_ViewBinding implements Unbinder {
  private TooltipDialog target;

  @UiThread
  public TooltipDialog_ViewBinding(TooltipDialog target) {
    // Searches under the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TooltipDialog_ViewBinding(TooltipDialog target, View source) {
    this.target = target;

    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
    target.mLayoutTvCancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'mLayoutTvCancel'", RoundTextView.class);
    target.mLayoutTvOK = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOK'", RoundTextView.class);
    // The spacer is looked up without a type check, since its field is a plain View.
    target.mLayoutBlank = Utils.findRequiredView(source, R.id.layout_blank, "field 'mLayoutBlank'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TooltipDialog target = this.target;
    // Unbinding twice throws, as the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvTooltip = null;
    target.mLayoutTvTitle = null;
    target.mLayoutTvCancel = null;
    target.mLayoutTvOK = null;
    target.mLayoutBlank = null;
  }
}

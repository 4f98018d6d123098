/*
 * Connects the eleven annotated view fields of InputNumberDialog to views found by resource id,
 * and releases them on unbind. Most lookups cast to the field's declared type; the divider field
 * is a plain View and needs no cast. initView uses the entry field, the unit label and both
 * buttons, so the binding must complete before it runs.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class InputNumberDialog_ViewBinding implements Unbinder {
  private InputNumberDialog target;

  @UiThread
  public InputNumberDialog_ViewBinding(InputNumberDialog target) {
    // Searches the window's decor view, so the dialog's window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputNumberDialog_ViewBinding(InputNumberDialog target, View source) {
    this.target = target;

    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
    target.mLayoutEtCount = Utils.findRequiredViewAsType(source, R.id.layout_et_count, "field 'mLayoutEtCount'", EditText.class);
    target.mLayoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'mLayoutCount'", LinearLayout.class);
    // Plain lookup with no type check, since any View fits this field.
    target.mLayoutTvLine = Utils.findRequiredView(source, R.id.layout_tv_line, "field 'mLayoutTvLine'");
    target.mLayoutTvCancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'mLayoutTvCancel'", TextView.class);
    target.mLayoutBottomLine = Utils.findRequiredViewAsType(source, R.id.layout_bottom_line, "field 'mLayoutBottomLine'", TextView.class);
    target.mLayoutTvOk = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOk'", TextView.class);
    target.mLayoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'mLayoutButtons'", AutoRelativeLayout.class);
    target.mDialogLayoutRoot = Utils.findRequiredViewAsType(source, R.id.dialog_layout_root, "field 'mDialogLayoutRoot'", AutoRelativeLayout.class);
    target.mLayoutTvUnit = Utils.findRequiredViewAsType(source, R.id.layout_tv_unit, "field 'mLayoutTvUnit'", TextView.class);
    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputNumberDialog target = this.target;
    // A second unbind throws. Clearing target first and then each field keeps the binding and the
    // dialog from holding the views, and turns setDialogTitle and setDialogContent into no-ops.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvTitle = null;
    target.mLayoutEtCount = null;
    target.mLayoutCount = null;
    target.mLayoutTvLine = null;
    target.mLayoutTvCancel = null;
    target.mLayoutBottomLine = null;
    target.mLayoutTvOk = null;
    target.mLayoutButtons = null;
    target.mDialogLayoutRoot = null;
    target.mLayoutTvUnit = null;
    target.mLayoutTvTooltip = null;
  }
}

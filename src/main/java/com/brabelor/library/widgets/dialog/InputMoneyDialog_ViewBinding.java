/*
 * Connects the twelve annotated view fields of InputMoneyDialog to views in the dialog's layout by
 * resource id, and releases them on unbind. initPageView dereferences these fields, so the binding
 * has to complete before it runs, and every id listed must exist in the layout with the matching
 * view type.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class InputMoneyDialog_ViewBinding implements Unbinder {
  private InputMoneyDialog target;

  @UiThread
  public InputMoneyDialog_ViewBinding(InputMoneyDialog target) {
    // Uses the window's decor view as the search root, which needs the dialog's window to exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputMoneyDialog_ViewBinding(InputMoneyDialog target, View source) {
    this.target = target;

    // The title is looked up as a plain TextView, while the two pay-mode buttons below are cast to
    // RoundTextView because the dialog calls getDelegate on them to recolour them.
    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", GridView.class);
    target.mLayoutEtCount = Utils.findRequiredViewAsType(source, R.id.layout_et_count, "field 'mLayoutEtCount'", EditText.class);
    target.mLayoutTvCancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'mLayoutTvCancel'", TextView.class);
    target.mLayoutTvOk = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOk'", TextView.class);
    target.mLayoutTvUnit = Utils.findRequiredViewAsType(source, R.id.layout_tv_unit, "field 'mLayoutTvUnit'", TextView.class);
    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
    target.mLayoutImgClose = Utils.findRequiredViewAsType(source, R.id.layout_img_close, "field 'mLayoutImgClose'", ImageView.class);
    target.mLayoutImgClear = Utils.findRequiredViewAsType(source, R.id.layout_img_clear, "field 'mLayoutImgClear'", ImageView.class);
    target.mLayoutTvTitlePrice = Utils.findRequiredViewAsType(source, R.id.layout_tv_title_price, "field 'mLayoutTvTitlePrice'", TextView.class);
    target.mLayoutTvPayAll = Utils.findRequiredViewAsType(source, R.id.layout_tv_pay_all, "field 'mLayoutTvPayAll'", RoundTextView.class);
    target.mLayoutTvPayOne = Utils.findRequiredViewAsType(source, R.id.layout_tv_pay_one, "field 'mLayoutTvPayOne'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputMoneyDialog target = this.target;
    // Unbinding twice throws. Target is dropped first and then each field is nulled, so the dialog
    // no longer holds its views and its setDialogTitle and setDialogContent become no-ops.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvTitle = null;
    target.mLayoutGridView = null;
    target.mLayoutEtCount = null;
    target.mLayoutTvCancel = null;
    target.mLayoutTvOk = null;
    target.mLayoutTvUnit = null;
    target.mLayoutTvTooltip = null;
    target.mLayoutImgClose = null;
    target.mLayoutImgClear = null;
    target.mLayoutTvTitlePrice = null;
    target.mLayoutTvPayAll = null;
    target.mLayoutTvPayOne = null;
  }
}

/*
 * Binds the nine annotated views of DiagnoseDetailActivity to its fields and releases them later.
 * The two-argument constructor looks up each view by ID under a source view, checks its type and
 * assigns it. The short constructor uses the window's decor view as the source, so the content
 * view must be in place first. unbind nulls every field and drops the reference to the activity.
 */
package com.tw.sylero.ui.usercenter.diagnose;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.DashedLine;
import com.tw.sylero.R;
import com.brabelor.library.widgets.ClinicsOrderMoneyDetailView;

public class DiagnoseDetailActivity_ViewBinding implements Unbinder {
  private DiagnoseDetailActivity target;

  @UiThread
  public DiagnoseDetailActivity_ViewBinding(DiagnoseDetailActivity target) {
    // Needs the layout already set. findRequiredViewAsType throws for any view that is missing or
    // of the wrong type, and its message names the field from the given description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnoseDetailActivity_ViewBinding(DiagnoseDetailActivity target, View source) {
    this.target = target;

    target.layout_scrollview = Utils.findRequiredViewAsType(source, R.id.layout_scrollview, "field 'layout_scrollview'", ScrollView.class);
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", ListView.class);
    target.layout_tv_name = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'layout_tv_name'", TextView.class);
    target.layout_tv_state = Utils.findRequiredViewAsType(source, R.id.layout_tv_state, "field 'layout_tv_state'", TextView.class);
    target.layout_order_money_detail_view = Utils.findRequiredViewAsType(source, R.id.layout_order_money_detail_view, "field 'layout_order_money_detail_view'", ClinicsOrderMoneyDetailView.class);
    target.layout_tv_desc = Utils.findRequiredViewAsType(source, R.id.layout_tv_desc, "field 'layout_tv_desc'", TextView.class);
    target.layout_btn_apply_for_intervene = Utils.findRequiredViewAsType(source, R.id.layout_btn_apply_for_intervene, "field 'layout_btn_apply_for_intervene'", Button.class);
    target.layout_btn_pay_notify = Utils.findRequiredViewAsType(source, R.id.layout_btn_pay_notify, "field 'layout_btn_pay_notify'", Button.class);
    target.layout_line_dash = Utils.findRequiredViewAsType(source, R.id.layout_line_dash, "field 'layout_line_dash'", DashedLine.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnoseDetailActivity target = this.target;
    // Guards against a second unbind. The target is cleared before the fields, so any later call
    // fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_scrollview = null;
    target.layout_listview = null;
    target.layout_tv_name = null;
    target.layout_tv_state = null;
    target.layout_order_money_detail_view = null;
    target.layout_tv_desc = null;
    target.layout_btn_apply_for_intervene = null;
    target.layout_btn_pay_notify = null;
    target.layout_line_dash = null;
  }
}

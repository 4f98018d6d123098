/*
 * Binds the record fragment's view fields to views in the inflated layout and clears them again on
 * unbind. The constructor looks up each ID in source and casts it to the field's type;
 * findRequiredViewAsType throws if a view is missing or of another type, so the layout must
 * contain every one of these IDs.
 */
package com.brabelor.library.ui.patient;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class BasePresciptRecordFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind call finds null and throws.
   */
  private BasePresciptRecordFragment target;

  @UiThread
  public BasePresciptRecordFragment_ViewBinding(BasePresciptRecordFragment target, View source) {
    this.target = target;

    target.item_checkbox = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'item_checkbox'", CheckBox.class);
    target.layout_delete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layout_delete'", RelativeLayout.class);
    // Writes the fragment's package-private fields directly, which works because this class is in
    // the same package.
    target.mLayoutBtnClearAll = Utils.findRequiredViewAsType(source, R.id.layout_tv_clear_all, "field 'mLayoutBtnClearAll'", TextView.class);
    target.layout_tv_choice_tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_choice_tooltip, "field 'layout_tv_choice_tooltip'", TextView.class);
    target.layout_btn_delete = Utils.findRequiredViewAsType(source, R.id.layout_btn_delete, "field 'layout_btn_delete'", TextView.class);
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    target.mLayoutTvStartTime = Utils.findRequiredViewAsType(source, R.id.layout_tv_start_time, "field 'mLayoutTvStartTime'", TextView.class);
    target.mLayoutTvEndTime = Utils.findRequiredViewAsType(source, R.id.layout_tv_end_time, "field 'mLayoutTvEndTime'", TextView.class);
    target.mLayoutInfoView = Utils.findRequiredViewAsType(source, R.id.layout_info_view, "field 'mLayoutInfoView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePresciptRecordFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to these views once they are unbound.
    target.item_checkbox = null;
    target.layout_delete = null;
    target.mLayoutBtnClearAll = null;
    target.layout_tv_choice_tooltip = null;
    target.layout_btn_delete = null;
    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
    target.mLayoutTvStartTime = null;
    target.mLayoutTvEndTime = null;
    target.mLayoutInfoView = null;
  }
}

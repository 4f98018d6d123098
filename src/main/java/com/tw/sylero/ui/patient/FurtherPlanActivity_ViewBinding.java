/*
 * Binds FurtherPlanActivity's list and empty-state fields to their views by id, and clears them
 * again on unbind.
 */
package com.tw.sylero.ui.patient;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class FurtherPlanActivity_ViewBinding implements Unbinder {
  private FurtherPlanActivity target;

  @UiThread
  public FurtherPlanActivity_ViewBinding(FurtherPlanActivity target) {
    // With no explicit source view, lookups run under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FurtherPlanActivity_ViewBinding(FurtherPlanActivity target, View source) {
    this.target = target;

    // Each lookup requires a view of the given type under that id; the field-name string labels
    // the failure.
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FurtherPlanActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}

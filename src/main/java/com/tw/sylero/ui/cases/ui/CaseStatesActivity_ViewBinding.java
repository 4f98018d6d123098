/*
 * Binds the three views of CaseStatesActivity by ID into its fields and clears them again in
 * unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails when a view is missing or has another type.
 */
package com.tw.sylero.ui.cases.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class CaseStatesActivity_ViewBinding implements Unbinder {
  private CaseStatesActivity target;

  @UiThread
  public CaseStatesActivity_ViewBinding(CaseStatesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseStatesActivity_ViewBinding(CaseStatesActivity target, View source) {
    this.target = target;

    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
    target.layout_tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tooltip, "field 'layout_tooltip'", RelativeLayout.class);
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", PullToRefreshSwipeListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseStatesActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call throws instead of
    // silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNullDataView = null;
    target.layout_tooltip = null;
    target.layout_listview = null;
  }
}

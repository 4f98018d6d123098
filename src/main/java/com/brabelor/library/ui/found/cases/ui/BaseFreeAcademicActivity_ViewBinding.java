/*
 * Binds the pull-to-refresh list and the empty-data view of BaseFreeAcademicActivity into its
 * fields, and clears them on unbind. The one-argument constructor searches the window's decor
 * view, so the content view must already be set.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.R;

public class BaseFreeAcademicActivity_ViewBinding implements Unbinder {
  private BaseFreeAcademicActivity target;

  @UiThread
  public BaseFreeAcademicActivity_ViewBinding(BaseFreeAcademicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseFreeAcademicActivity_ViewBinding(BaseFreeAcademicActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, when the views are bound.
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFreeAcademicActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}

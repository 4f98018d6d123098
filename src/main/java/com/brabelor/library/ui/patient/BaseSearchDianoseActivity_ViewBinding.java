/*
 * Binds the three views of BaseSearchDianoseActivity, the null-data view, search view and
 * pull-to-refresh list, to its fields by id and clears them on unbind; unbind may run only once,
 * after one of the constructors.
 */
package com.brabelor.library.ui.patient;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.NormalSearchView;

public class BaseSearchDianoseActivity_ViewBinding implements Unbinder {
  private BaseSearchDianoseActivity target;

  @UiThread
  public BaseSearchDianoseActivity_ViewBinding(BaseSearchDianoseActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSearchDianoseActivity_ViewBinding(BaseSearchDianoseActivity target, View source) {
    this.target = target;

    target.layout_null_data_view = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layout_null_data_view'", NormalNullDataView.class);
    target.layout_search_view = Utils.findRequiredViewAsType(source, R.id.layout_search_view, "field 'layout_search_view'", NormalSearchView.class);
    // Fails at once if the list id is absent or the view is not a PullToRefreshSwipeListView.
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", PullToRefreshSwipeListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchDianoseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail the null check above.
    this.target = null;

    target.layout_null_data_view = null;
    target.layout_search_view = null;
    target.layout_listview = null;
  }
}

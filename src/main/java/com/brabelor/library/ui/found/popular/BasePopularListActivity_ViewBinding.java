/*
 * Connects the list and empty-state views that BasePopularListActivity marks with @BindView, and
 * releases them. The constructor finds each id under a root view and assigns it to its field.
 * unbind nulls both fields and the stored target, so it can succeed only once.
 */
package com.brabelor.library.ui.found.popular;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.R;

public class BasePopularListActivity_ViewBinding implements Unbinder {
  private BasePopularListActivity target;

  @UiThread
  public BasePopularListActivity_ViewBinding(BasePopularListActivity target) {
    // The window's decor view is the search root, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePopularListActivity_ViewBinding(BasePopularListActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type raises an error naming this field.
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePopularListActivity target = this.target;
    // The target is nulled on the first unbind, so the next call reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}

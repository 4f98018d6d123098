/*
 * Binds SearchActivity's four view fields from a root view and clears them on unbind. Each view is
 * looked up as required, so a missing id or a wrong type fails at bind time. unbind may be called
 * once; a second call throws.
 */
package com.brabelor.library.ui.index;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.NormalSearchView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the view is absent or of
    // another type.
    target.layout_recyclerview = Utils.findRequiredViewAsType(source, R.id.layout_recyclerview, "field 'layout_recyclerview'", SuperRecyclerView.class);
    target.layout_null_data_view = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layout_null_data_view'", NormalNullDataView.class);
    target.layout_search_view = Utils.findRequiredViewAsType(source, R.id.layout_search_view, "field 'layout_search_view'", NormalSearchView.class);
    target.layout_viewStub = Utils.findRequiredViewAsType(source, R.id.layout_viewStub, "field 'layout_viewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a repeated unbind hits the check
    // above.
    this.target = null;

    target.layout_recyclerview = null;
    target.layout_null_data_view = null;
    target.layout_search_view = null;
    target.layout_viewStub = null;
  }
}

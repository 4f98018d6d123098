/*
 * Binds four views of a BaseMessageListFragment from a root view into the fragment's fields, and
 * later clears them. The constructor looks up each view by id and casts it to its field type,
 * failing if a view is missing or has the wrong type. unbind nulls the same four fields and
 * rejects a second call, so it must follow construction and run only once.
 */
package com.brabelor.library.ui.index.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalEmptyView;

public class BaseMessageListFragment_ViewBinding implements Unbinder {
  private BaseMessageListFragment target;

  @UiThread
  public BaseMessageListFragment_ViewBinding(BaseMessageListFragment target, View source) {
    this.target = target;

    target.mPullToRefreshSwipeListView = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mPullToRefreshSwipeListView'", PullToRefreshSwipeListView.class);
    target.layout_search = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'", RelativeLayout.class);
    target.layout_tv_search_tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_search_tooltip, "field 'layout_tv_search_tooltip'", TextView.class);
    target.mLayoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'mLayoutEmptyView'", NormalEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMessageListFragment target = this.target;
    // The target field doubles as the bound flag: nulling it before the fields are cleared means a
    // repeated unbind reaches this check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshSwipeListView = null;
    target.layout_search = null;
    target.layout_tv_search_tooltip = null;
    target.mLayoutEmptyView = null;
  }
}

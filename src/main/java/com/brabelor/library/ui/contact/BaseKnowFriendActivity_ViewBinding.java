/*
 * Binds the know-friend screen's swipe list and empty-data view into the activity's fields and
 * clears them on unbind. The one-argument constructor searches the window's decor view. A second
 * unbind throws because the target is already null.
 */
package com.brabelor.library.ui.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class BaseKnowFriendActivity_ViewBinding implements Unbinder {
  private BaseKnowFriendActivity target;

  @UiThread
  public BaseKnowFriendActivity_ViewBinding(BaseKnowFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseKnowFriendActivity_ViewBinding(BaseKnowFriendActivity target, View source) {
    this.target = target;

    // Both views are required: a missing id or a mismatched type throws here, so the layout must
    // contain the pull-to-refresh swipe list and the null-data view.
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshSwipeListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseKnowFriendActivity target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}

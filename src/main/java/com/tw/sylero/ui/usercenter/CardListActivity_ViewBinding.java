/*
 * Binds CardListActivity's tooltip text, pull-to-refresh list and empty-state view fields by
 * resource ID. It searches the window's decor view unless another source view is given. Each
 * lookup is required, so a layout that lacks one of the three IDs, or holds a different view type
 * under it, makes binding fail. unbind clears all three fields and drops the target, and calling
 * it a second time throws IllegalStateException.
 */
package com.tw.sylero.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class CardListActivity_ViewBinding implements Unbinder {
  private CardListActivity target;

  @UiThread
  public CardListActivity_ViewBinding(CardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardListActivity_ViewBinding(CardListActivity target, View source) {
    this.target = target;

    target.layoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'layoutTvTooltip'", TextView.class);
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTvTooltip = null;
    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}

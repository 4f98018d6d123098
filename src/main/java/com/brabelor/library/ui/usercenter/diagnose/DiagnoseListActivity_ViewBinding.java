/*
 * Connects DiagnoseListActivity's four view fields to the views with matching ids and releases
 * them again under ButterKnife's Unbinder contract.
 */
package com.brabelor.library.ui.usercenter.diagnose;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class DiagnoseListActivity_ViewBinding implements Unbinder {
  private DiagnoseListActivity target;

  @UiThread
  public DiagnoseListActivity_ViewBinding(DiagnoseListActivity target) {
    // With no explicit root, lookups search the whole window starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnoseListActivity_ViewBinding(DiagnoseListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so the layout must contain all four views.
    target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", ListView.class);
    target.mLayoutTvOk = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOk'", RoundTextView.class);
    target.mLayoutBottomView = Utils.findRequiredViewAsType(source, R.id.layout_bottom_view, "field 'mLayoutBottomView'", RelativeLayout.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnoseListActivity target = this.target;
    // A second unbind is rejected. The target reference is dropped before the fields are nulled,
    // so the binding keeps no hold on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListView = null;
    target.mLayoutTvOk = null;
    target.mLayoutBottomView = null;
    target.mLayoutNullDataView = null;
  }
}

/*
 * Binds FamilyInquiryConditionsActivity's pull-to-refresh list and empty-data view to the views
 * with matching ids under a root view, and nulls both on unbind. initPageView needs both set
 * before it passes them to setPullRefreshView.
 */
package com.tw.sylero.ui.usercenter.family_visits;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class FamilyInquiryConditionsActivity_ViewBinding implements Unbinder {
  private FamilyInquiryConditionsActivity target;

  @UiThread
  public FamilyInquiryConditionsActivity_ViewBinding(FamilyInquiryConditionsActivity target) {
    // With no explicit root, the window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyInquiryConditionsActivity_ViewBinding(FamilyInquiryConditionsActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, naming the field.
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyInquiryConditionsActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
  }
}

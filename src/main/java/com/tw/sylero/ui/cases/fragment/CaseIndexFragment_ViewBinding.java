/*
 * Butter Knife binder that fills the fragment's three bound view fields from the inflated root and
 * sets them back to null in unbind. Each lookup is required, so a missing view or a wrong type
 * fails at bind time with the field's name in the message. unbind works only once; a second call
 * throws.
 */
package com.tw.sylero.ui.cases.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ag.controls.normalview.NormalTitleView;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.widgets.NormalNullDataView;
import com.tw.sylero.R;

public class CaseIndexFragment_ViewBinding implements Unbinder {
  private CaseIndexFragment target;

  @UiThread
  public CaseIndexFragment_ViewBinding(CaseIndexFragment target, View source) {
    this.target = target;

    target.mLayoutTitleView = Utils.findRequiredViewAsType(source, R.id.layout_title_view, "field 'mLayoutTitleView'", NormalTitleView.class);
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTitleView = null;
    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
  }
}

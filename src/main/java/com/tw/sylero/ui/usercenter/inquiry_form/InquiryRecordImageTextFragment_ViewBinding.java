/*
 * Binds an InquiryRecordImageTextFragment's pull-to-refresh list and empty-data view to its
 * fields, and clears them again. The caller passes the fragment's inflated root view, and the
 * views are looked up from it by id.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class InquiryRecordImageTextFragment_ViewBinding implements Unbinder {
  private InquiryRecordImageTextFragment target;

  @UiThread
  public InquiryRecordImageTextFragment_ViewBinding(InquiryRecordImageTextFragment target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout lacks this id or holds a view of
    // another type.
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryRecordImageTextFragment target = this.target;
    // Unbinding works only once; after the target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
  }
}

/*
 * Binds an InquiryRecordActivity's pull-to-refresh list and empty-data view to its fields, and
 * clears them again on unbind. The one-argument constructor searches from the activity's window.
 * The two-argument constructor looks up each view by id and checks its type.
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

public class InquiryRecordActivity_ViewBinding implements Unbinder {
  private InquiryRecordActivity target;

  @UiThread
  public InquiryRecordActivity_ViewBinding(InquiryRecordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryRecordActivity_ViewBinding(InquiryRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name is used in that error's message.
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryRecordActivity target = this.target;
    // Unbinding can happen only once: the first call clears the target reference, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
  }
}

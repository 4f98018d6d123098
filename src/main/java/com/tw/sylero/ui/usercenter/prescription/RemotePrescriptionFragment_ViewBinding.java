/*
 * Connects RemotePrescriptionFragment's three view fields to views inside a given root view, and
 * releases them again. The constructor looks up each view by ID with its expected type. unbind
 * then nulls those fields and the held target, so the fragment no longer keeps its views
 * afterwards.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyGridView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class RemotePrescriptionFragment_ViewBinding implements Unbinder {
  private RemotePrescriptionFragment target;

  @UiThread
  public RemotePrescriptionFragment_ViewBinding(RemotePrescriptionFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name is used in
    // the error raised when it does not.
    target.mLayoutGridMethod = Utils.findRequiredViewAsType(source, R.id.layout_grid_method, "field 'mLayoutGridMethod'", MyGridView.class);
    target.mLayoutGridRecord = Utils.findRequiredViewAsType(source, R.id.layout_grid_record, "field 'mLayoutGridRecord'", MyGridView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemotePrescriptionFragment target = this.target;
    // A second unbind call throws IllegalStateException, because target was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutGridMethod = null;
    target.mLayoutGridRecord = null;
    target.mLayoutNullDataView = null;
  }
}

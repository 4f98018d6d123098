/*
 * Binds the activity's tooltip, pull-to-refresh list and empty-data view fields to the views with
 * matching ids using ButterKnife's required-view lookup, and nulls them again on unbind. The
 * one-argument constructor searches the window's decor view.
 */
package com.tw.sylero.ui.patient;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class MedicineAllergicActivity_ViewBinding implements Unbinder {
  private MedicineAllergicActivity target;

  @UiThread
  public MedicineAllergicActivity_ViewBinding(MedicineAllergicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineAllergicActivity_ViewBinding(MedicineAllergicActivity target, View source) {
    this.target = target;

    // The lookup fails, naming the field, when the id is absent or the view is not of the expected
    // type.
    target.layoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'layoutTvTooltip'", TextView.class);
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineAllergicActivity target = this.target;
    // Unbind is allowed once; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTvTooltip = null;
    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}

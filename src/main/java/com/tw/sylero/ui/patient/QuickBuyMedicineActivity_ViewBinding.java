/*
 * Connects the fields of QuickBuyMedicineActivity to the views of its layout. Construction looks
 * up each view by ID and stores it in the activity's field. unbind releases those views
 * afterwards, and it may run only once per binding.
 */
package com.tw.sylero.ui.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class QuickBuyMedicineActivity_ViewBinding implements Unbinder {
  private QuickBuyMedicineActivity target;

  @UiThread
  public QuickBuyMedicineActivity_ViewBinding(QuickBuyMedicineActivity target) {
    // Without an explicit root, views are searched in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickBuyMedicineActivity_ViewBinding(QuickBuyMedicineActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the ID is absent or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.layout_tv_area = Utils.findRequiredViewAsType(source, R.id.layout_tv_area, "field 'layout_tv_area'", TextView.class);
    target.layout_img_refresh = Utils.findRequiredViewAsType(source, R.id.layout_img_refresh, "field 'layout_img_refresh'", ImageView.class);
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", ListView.class);
    target.layout_null_data_view = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layout_null_data_view'", NormalNullDataView.class);
    target.layout_tv_bottom_tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_bottom_tooltip, "field 'layout_tv_bottom_tooltip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickBuyMedicineActivity target = this.target;
    // A second unbind is rejected, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tv_area = null;
    target.layout_img_refresh = null;
    target.layout_listview = null;
    target.layout_null_data_view = null;
    target.layout_tv_bottom_tooltip = null;
  }
}

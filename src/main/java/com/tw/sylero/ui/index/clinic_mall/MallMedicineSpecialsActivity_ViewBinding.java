/*
 * Connects the activity's five view fields to views found by id under a root view, which defaults
 * to the window's decor view. Each lookup fails if the view is absent or of the wrong type. unbind
 * nulls every field and the stored target, and a second call throws.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;
import com.brabelor.library.widgets.CartView;

public class MallMedicineSpecialsActivity_ViewBinding implements Unbinder {
  private MallMedicineSpecialsActivity target;

  @UiThread
  public MallMedicineSpecialsActivity_ViewBinding(MallMedicineSpecialsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallMedicineSpecialsActivity_ViewBinding(MallMedicineSpecialsActivity target,
      View source) {
    this.target = target;

    target.layoutPriceOrder = Utils.findRequiredViewAsType(source, R.id.layout_price_order, "field 'layoutPriceOrder'", LinearLayout.class);
    target.layoutTvPriceOrder = Utils.findRequiredViewAsType(source, R.id.layout_tv_price_order, "field 'layoutTvPriceOrder'", TextView.class);
    target.layoutImgOrder = Utils.findRequiredViewAsType(source, R.id.layout_img_order, "field 'layoutImgOrder'", ImageView.class);
    target.layoutTvDefaultOrder = Utils.findRequiredViewAsType(source, R.id.layout_tv_default_order, "field 'layoutTvDefaultOrder'", TextView.class);
    target.mLayoutCartView = Utils.findRequiredViewAsType(source, R.id.layout_cartView, "field 'mLayoutCartView'", CartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallMedicineSpecialsActivity target = this.target;
    // A repeated unbind is rejected because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPriceOrder = null;
    target.layoutTvPriceOrder = null;
    target.layoutImgOrder = null;
    target.layoutTvDefaultOrder = null;
    target.mLayoutCartView = null;
  }
}

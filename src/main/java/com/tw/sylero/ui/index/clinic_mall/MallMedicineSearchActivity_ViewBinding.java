/*
 * Assigns the seven @BindView fields of the search activity by looking up each view ID under a
 * root view, which is the window's decor view unless another is given. Each lookup is required and
 * typed, so a missing view or one of the wrong class throws during binding instead of leaving a
 * null field. unbind nulls the same fields and drops the target.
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
import com.brabelor.library.widgets.NormalSearchView;
import com.brabelor.library.widgets.SearchHistoryView;

public class MallMedicineSearchActivity_ViewBinding implements Unbinder {
  private MallMedicineSearchActivity target;

  @UiThread
  public MallMedicineSearchActivity_ViewBinding(MallMedicineSearchActivity target) {
    // The no-root constructor binds against the whole window, so it should only be called after
    // the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallMedicineSearchActivity_ViewBinding(MallMedicineSearchActivity target, View source) {
    this.target = target;

    target.mLayoutSearchView = Utils.findRequiredViewAsType(source, R.id.layout_search_view, "field 'mLayoutSearchView'", NormalSearchView.class);
    target.layoutPriceOrder = Utils.findRequiredViewAsType(source, R.id.layout_price_order, "field 'layoutPriceOrder'", LinearLayout.class);
    target.layoutTvPriceOrder = Utils.findRequiredViewAsType(source, R.id.layout_tv_price_order, "field 'layoutTvPriceOrder'", TextView.class);
    target.layoutImgOrder = Utils.findRequiredViewAsType(source, R.id.layout_img_order, "field 'layoutImgOrder'", ImageView.class);
    target.layoutTvDefaultOrder = Utils.findRequiredViewAsType(source, R.id.layout_tv_default_order, "field 'layoutTvDefaultOrder'", TextView.class);
    target.mLayoutSearchHistoryView = Utils.findRequiredViewAsType(source, R.id.layout_search_history_view, "field 'mLayoutSearchHistoryView'", SearchHistoryView.class);
    target.mLayoutCartView = Utils.findRequiredViewAsType(source, R.id.layout_cartView, "field 'mLayoutCartView'", CartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallMedicineSearchActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutSearchView = null;
    target.layoutPriceOrder = null;
    target.layoutTvPriceOrder = null;
    target.layoutImgOrder = null;
    target.layoutTvDefaultOrder = null;
    target.mLayoutSearchHistoryView = null;
    target.mLayoutCartView = null;
  }
}

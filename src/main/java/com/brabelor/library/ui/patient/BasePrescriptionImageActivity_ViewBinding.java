/*
 * Wires the views of a BasePrescriptionImageActivity to its fields by resource id and later clears
 * them. One of the constructors must run first, while the layout is in place; it looks up each
 * required view under the given root and stores it on the activity. unbind then nulls those same
 * twelve fields and drops the activity reference, and it can run only once.
 */
package com.brabelor.library.ui.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class BasePrescriptionImageActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private BasePrescriptionImageActivity target;

  @UiThread
  public BasePrescriptionImageActivity_ViewBinding(BasePrescriptionImageActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePrescriptionImageActivity_ViewBinding(BasePrescriptionImageActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view is not of the
    // stated class; the quoted field name appears in that failure message.
    target.mLayoutTvGetStores = Utils.findRequiredViewAsType(source, R.id.layout_tv_get_stores, "field 'mLayoutTvGetStores'", TextView.class);
    target.mLayoutTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tooltip, "field 'mLayoutTooltip'", LinearLayout.class);
    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
    target.mLayoutViewPager = Utils.findRequiredViewAsType(source, R.id.layout_viewPager, "field 'mLayoutViewPager'", ViewPager.class);
    target.mLayoutTvContinue = Utils.findRequiredViewAsType(source, R.id.layout_tv_continue, "field 'mLayoutTvContinue'", TextView.class);
    target.mLayoutTvBottomTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_bottom_tip, "field 'mLayoutTvBottomTip'", TextView.class);
    target.mLayoutTvTooltipRecommend = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip_recommend, "field 'mLayoutTvTooltipRecommend'", TextView.class);
    target.mLayoutImgTipRecommend = Utils.findRequiredViewAsType(source, R.id.layout_img_tip_recommend, "field 'mLayoutImgTipRecommend'", ImageView.class);
    target.mLayoutTooltipRecommend = Utils.findRequiredViewAsType(source, R.id.layout_tooltip_recommend, "field 'mLayoutTooltipRecommend'", RelativeLayout.class);
    target.mLayoutBottomButtons = Utils.findRequiredViewAsType(source, R.id.layout_bottom_buttons, "field 'mLayoutBottomButtons'", LinearLayout.class);
    target.mLayoutTvOK = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOK'", RoundTextView.class);
    // Checked only for presence, not type, so the field takes any View.
    target.mLayoutTvBlank = Utils.findRequiredView(source, R.id.layout_tv_blank, "field 'mLayoutTvBlank'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePrescriptionImageActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvGetStores = null;
    target.mLayoutTooltip = null;
    target.mLayoutTvTooltip = null;
    target.mLayoutViewPager = null;
    target.mLayoutTvContinue = null;
    target.mLayoutTvBottomTip = null;
    target.mLayoutTvTooltipRecommend = null;
    target.mLayoutImgTipRecommend = null;
    target.mLayoutTooltipRecommend = null;
    target.mLayoutBottomButtons = null;
    target.mLayoutTvOK = null;
    target.mLayoutTvBlank = null;
  }
}

/*
 * Binds the eight views of UploadHandPrescriptionActivity's layout to its fields and clears them
 * again. The one-argument constructor roots the lookup at the activity window's decor view and
 * delegates to the two-argument one, which resolves each id under the given root with a type
 * check. unbind may run once after construction: it drops the target reference first and then
 * nulls each field.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyGridView;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;

public class UploadHandPrescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared and makes a repeated unbind
   * fail.
   */
  private UploadHandPrescriptionActivity target;

  @UiThread
  public UploadHandPrescriptionActivity_ViewBinding(UploadHandPrescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadHandPrescriptionActivity_ViewBinding(UploadHandPrescriptionActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not of the requested class. A layout change that drops or retypes one of these views
    // therefore fails here at binding time rather than later.
    target.mItemImgIconHand = Utils.findRequiredViewAsType(source, R.id.item_img_icon_hand, "field 'mItemImgIconHand'", ImageView.class);
    target.mItemTvIconTitleHand = Utils.findRequiredViewAsType(source, R.id.item_tv_icon_title_hand, "field 'mItemTvIconTitleHand'", TextView.class);
    target.mLayoutHandImages = Utils.findRequiredViewAsType(source, R.id.layout_hand_images, "field 'mLayoutHandImages'", RelativeLayout.class);
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", MyGridView.class);
    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    target.mLayoutTvSave = Utils.findRequiredViewAsType(source, R.id.layout_tv_save, "field 'mLayoutTvSave'", RoundTextView.class);
    target.mLayoutBottomView = Utils.findRequiredViewAsType(source, R.id.layout_bottom_view, "field 'mLayoutBottomView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadHandPrescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemImgIconHand = null;
    target.mItemTvIconTitleHand = null;
    target.mLayoutHandImages = null;
    target.mLayoutGridView = null;
    target.mLayoutTvTooltip = null;
    target.mLayoutScrollView = null;
    target.mLayoutTvSave = null;
    target.mLayoutBottomView = null;
  }
}

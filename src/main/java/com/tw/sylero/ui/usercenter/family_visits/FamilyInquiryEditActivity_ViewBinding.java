/*
 * Binds each view field of FamilyInquiryEditActivity to the view with the matching id, and clears
 * those fields again on unbind. The one-argument constructor searches the activity window's decor
 * view, while the two-argument one searches any given root view. unbind may run only once: it
 * nulls the stored target and throws on a second call.
 */
package com.tw.sylero.ui.usercenter.family_visits;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyGridView;
import com.daasuu.bl.BubbleLayout;
import com.tw.sylero.R;

public class FamilyInquiryEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null once unbind has run.
   */
  private FamilyInquiryEditActivity target;

  @UiThread
  public FamilyInquiryEditActivity_ViewBinding(FamilyInquiryEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyInquiryEditActivity_ViewBinding(FamilyInquiryEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type,
    // naming the field in the message.
    target.mLayoutTvDesc = Utils.findRequiredViewAsType(source, R.id.layout_tv_desc, "field 'mLayoutTvDesc'", TextView.class);
    target.mLayoutImportInquiry = Utils.findRequiredViewAsType(source, R.id.layout_import_inquiry, "field 'mLayoutImportInquiry'", LinearLayout.class);
    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
    target.mLayoutEtMsg = Utils.findRequiredViewAsType(source, R.id.layout_et_msg, "field 'mLayoutEtMsg'", EditText.class);
    target.mLayoutTvClear = Utils.findRequiredViewAsType(source, R.id.layout_tv_clear, "field 'mLayoutTvClear'", TextView.class);
    target.mLayoutTvMinInput = Utils.findRequiredViewAsType(source, R.id.layout_tv_min_input, "field 'mLayoutTvMinInput'", TextView.class);
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", MyGridView.class);
    target.mLayoutImgAdd = Utils.findRequiredViewAsType(source, R.id.layout_img_add, "field 'mLayoutImgAdd'", ImageView.class);
    target.mLayoutAddImageView = Utils.findRequiredViewAsType(source, R.id.layout_add_image_view, "field 'mLayoutAddImageView'", RelativeLayout.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", NestedScrollView.class);
    target.mLayoutTvNext = Utils.findRequiredViewAsType(source, R.id.layout_tv_next, "field 'mLayoutTvNext'", TextView.class);
    target.mLayoutBubbleTip = Utils.findRequiredViewAsType(source, R.id.layout_bubble_tip, "field 'mLayoutBubbleTip'", BubbleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyInquiryEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail fast instead of repeating the work.
    this.target = null;

    // Nulling every bound field means the activity no longer holds these views after unbinding.
    target.mLayoutTvDesc = null;
    target.mLayoutImportInquiry = null;
    target.mLayoutTvTooltip = null;
    target.mLayoutEtMsg = null;
    target.mLayoutTvClear = null;
    target.mLayoutTvMinInput = null;
    target.mLayoutGridView = null;
    target.mLayoutImgAdd = null;
    target.mLayoutAddImageView = null;
    target.mLayoutScrollView = null;
    target.mLayoutTvNext = null;
    target.mLayoutBubbleTip = null;
  }
}

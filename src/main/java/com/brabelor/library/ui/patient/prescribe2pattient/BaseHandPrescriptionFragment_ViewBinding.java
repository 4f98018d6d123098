/*
 * Binds ten views of a BaseHandPrescriptionFragment's inflated layout to the fields the fragment
 * declares with @BindView, and nulls them again in unbind. Only a constructor taking an explicit
 * root is offered, so the caller must pass the fragment's root view rather than relying on a
 * window.
 */
package com.brabelor.library.ui.patient.prescribe2pattient;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class BaseHandPrescriptionFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; its null state marks the binding as released.
   */
  private BaseHandPrescriptionFragment target;

  @UiThread
  public BaseHandPrescriptionFragment_ViewBinding(BaseHandPrescriptionFragment target, View source) {
    this.target = target;

    // Uses R.id at runtime for the views the fragment names with R2.id in its annotations; a
    // missing id or a wrong view class throws IllegalStateException that names the field from the
    // quoted string.
    target.mLayoutImgIconDrug = Utils.findRequiredViewAsType(source, R.id.layout_img_icon_drug, "field 'mLayoutImgIconDrug'", ImageView.class);
    target.mLayoutTvHandPrescTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_hand_presc_title, "field 'mLayoutTvHandPrescTitle'", TextView.class);
    target.mLayoutTvUpdate = Utils.findRequiredViewAsType(source, R.id.layout_tv_update, "field 'mLayoutTvUpdate'", TextView.class);
    target.mLayoutDrugList = Utils.findRequiredViewAsType(source, R.id.layout_drug_list, "field 'mLayoutDrugList'", RelativeLayout.class);
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", GridView.class);
    target.mLayoutTvPrescTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_presc_tip, "field 'mLayoutTvPrescTip'", TextView.class);
    target.mLayoutPrescTip = Utils.findRequiredViewAsType(source, R.id.layout_presc_tip, "field 'mLayoutPrescTip'", LinearLayout.class);
    target.mLayoutImgTips = Utils.findRequiredViewAsType(source, R.id.layout_img_tips, "field 'mLayoutImgTips'", ImageView.class);
    // mLayoutNullDataView must be a NormalNullDataView, since initImageAdapter calls its
    // empty-state methods.
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHandPrescriptionFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so its code must not touch them until a new
    // binding is made.
    target.mLayoutImgIconDrug = null;
    target.mLayoutTvHandPrescTitle = null;
    target.mLayoutTvUpdate = null;
    target.mLayoutDrugList = null;
    target.mLayoutGridView = null;
    target.mLayoutTvPrescTip = null;
    target.mLayoutPrescTip = null;
    target.mLayoutImgTips = null;
    target.mLayoutNullDataView = null;
    target.mLayoutContent = null;
  }
}

/*
 * Looks up twenty views by id in a fragment's inflated layout and assigns each one to a field of
 * MineNewFragment. The constructor does the lookups, and unbind clears the same fields again. Each
 * lookup goes through Butterknife's Utils.findRequiredViewAsType, so a missing id or a view of the
 * wrong class fails at bind time rather than later. The object must be built once with the root
 * view that holds all of these ids, and unbind may run only once: the target field doubles as the
 * "still bound" flag.
 */
package com.tw.sylero.ui.index.mine;

import android.view.View;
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
import com.tw.sylero.R;
import com.brabelor.library.widgets.YssImageView;

public class MineNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null to mark the binding as
   * cleared.
   */
  private MineNewFragment target;

  /**
   * Must run on the UI thread, and source must be the root of a hierarchy that contains every id
   * below, or binding stops at the first missing one.
   */
  @UiThread
  public MineNewFragment_ViewBinding(MineNewFragment target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when the id is absent or the
    // view is not the requested class.
    target.mLayoutImgHead = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'mLayoutImgHead'", YssImageView.class);
    target.mLayoutTvName = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'mLayoutTvName'", TextView.class);
    target.mLayoutImgSex = Utils.findRequiredViewAsType(source, R.id.layout_img_sex, "field 'mLayoutImgSex'", ImageView.class);
    target.mLayoutTvAccount = Utils.findRequiredViewAsType(source, R.id.layout_tv_account, "field 'mLayoutTvAccount'", TextView.class);
    target.mLayoutAccount = Utils.findRequiredViewAsType(source, R.id.layout_account, "field 'mLayoutAccount'", RelativeLayout.class);
    target.mLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'mLayoutUserInfo'", RelativeLayout.class);
    target.mLayoutMenuView = Utils.findRequiredViewAsType(source, R.id.layout_menu_view, "field 'mLayoutMenuView'", LinearLayout.class);
    target.mLayoutGridViewServer = Utils.findRequiredViewAsType(source, R.id.layout_gridView_server, "field 'mLayoutGridViewServer'", MyGridView.class);
    target.mLayoutTopView = Utils.findRequiredViewAsType(source, R.id.layout_top_view, "field 'mLayoutTopView'", RelativeLayout.class);
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", MyGridView.class);
    target.mLayoutClinicsMoneyContent = Utils.findRequiredViewAsType(source, R.id.layout_clinics_money_content, "field 'mLayoutClinicsMoneyContent'", LinearLayout.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", NestedScrollView.class);
    target.mLayoutImgScan = Utils.findRequiredViewAsType(source, R.id.layout_img_scan, "field 'mLayoutImgScan'", ImageView.class);
    target.mLayoutImgSetting = Utils.findRequiredViewAsType(source, R.id.layout_img_setting, "field 'mLayoutImgSetting'", ImageView.class);
    target.mLayoutImgMsg = Utils.findRequiredViewAsType(source, R.id.layout_img_msg, "field 'mLayoutImgMsg'", ImageView.class);
    target.mLayoutImgCode = Utils.findRequiredViewAsType(source, R.id.layout_img_code, "field 'mLayoutImgCode'", ImageView.class);
    target.mLayoutOrderContent = Utils.findRequiredViewAsType(source, R.id.layout_order_content, "field 'mLayoutOrderContent'", LinearLayout.class);
    target.mLayoutGridViewOrder = Utils.findRequiredViewAsType(source, R.id.layout_gridView_order, "field 'mLayoutGridViewOrder'", MyGridView.class);
    target.mLayoutInspectionContent = Utils.findRequiredViewAsType(source, R.id.layout_inspection_content, "field 'mLayoutInspectionContent'", LinearLayout.class);
    target.mLayoutGridViewInspection = Utils.findRequiredViewAsType(source, R.id.layout_gridView_inspection, "field 'mLayoutGridViewInspection'", MyGridView.class);
  }

  /**
   * Subclasses that override this must call super, as the CallSuper annotation requires, so that
   * these fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so the field can be nulled before the views are
    // cleared.
    MineNewFragment target = this.target;
    // A second unbind finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null means the fragment no longer holds references to these views
    // after unbinding.
    target.mLayoutImgHead = null;
    target.mLayoutTvName = null;
    target.mLayoutImgSex = null;
    target.mLayoutTvAccount = null;
    target.mLayoutAccount = null;
    target.mLayoutUserInfo = null;
    target.mLayoutMenuView = null;
    target.mLayoutGridViewServer = null;
    target.mLayoutTopView = null;
    target.mLayoutGridView = null;
    target.mLayoutClinicsMoneyContent = null;
    target.mLayoutScrollView = null;
    target.mLayoutImgScan = null;
    target.mLayoutImgSetting = null;
    target.mLayoutImgMsg = null;
    target.mLayoutImgCode = null;
    target.mLayoutOrderContent = null;
    target.mLayoutGridViewOrder = null;
    target.mLayoutInspectionContent = null;
    target.mLayoutGridViewInspection = null;
  }
}

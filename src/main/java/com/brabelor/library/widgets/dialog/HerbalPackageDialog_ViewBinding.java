/*
 * Binds the seven view fields of HerbalPackageDialog to views in the dialog's layout by resource
 * id, and clears them again on unbind. Every lookup is required, so each id must exist in the
 * layout with the view type named here.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class HerbalPackageDialog_ViewBinding implements Unbinder {
  private HerbalPackageDialog target;

  @UiThread
  public HerbalPackageDialog_ViewBinding(HerbalPackageDialog target) {
    // With no explicit root, lookups search the window's decor view, so the dialog must already
    // have a window with its content set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HerbalPackageDialog_ViewBinding(HerbalPackageDialog target, View source) {
    this.target = target;

    // Each call finds the id under source and casts it to the given class; the quoted text names
    // the field in the error raised when the view is missing or has another type.
    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", RoundTextView.class);
    target.mLayoutImgDel = Utils.findRequiredViewAsType(source, R.id.layout_img_del, "field 'mLayoutImgDel'", ImageView.class);
    target.mLayoutTvCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_count, "field 'mLayoutTvCount'", TextView.class);
    target.mLayoutTvCountMsg = Utils.findRequiredViewAsType(source, R.id.layout_tv_count_msg, "field 'mLayoutTvCountMsg'", TextView.class);
    target.mLayoutTvUsage = Utils.findRequiredViewAsType(source, R.id.layout_tv_usage, "field 'mLayoutTvUsage'", TextView.class);
    target.mLayoutTvUsageMsg = Utils.findRequiredViewAsType(source, R.id.layout_tv_usage_msg, "field 'mLayoutTvUsageMsg'", TextView.class);
    target.mLayoutTvCountMsgTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_count_msg_tip, "field 'mLayoutTvCountMsgTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HerbalPackageDialog target = this.target;
    // A second unbind throws instead of passing silently, and target is cleared before the fields
    // so the binding keeps no reference to the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvTitle = null;
    target.mLayoutImgDel = null;
    target.mLayoutTvCount = null;
    target.mLayoutTvCountMsg = null;
    target.mLayoutTvUsage = null;
    target.mLayoutTvUsageMsg = null;
    target.mLayoutTvCountMsgTip = null;
  }
}

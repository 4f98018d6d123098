/*
 * Fills the four @BindView fields of a SwitchButtonDialog with views found under its window's
 * decor view, and clears them again on unbind. Each lookup is required, so a layout lacking one of
 * the ids or holding a different view type fails when the binding is built.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.switchbutton.SwitchButton;
import com.brabelor.library.R;

public class SwitchButtonDialog_ViewBinding implements Unbinder {
  private SwitchButtonDialog target;

  @UiThread
  public SwitchButtonDialog_ViewBinding(SwitchButtonDialog target) {
    // The dialog's layout has to be set by now, since the views are searched under its window's
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchButtonDialog_ViewBinding(SwitchButtonDialog target, View source) {
    this.target = target;

    target.mItemTvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'mItemTvTitle'", TextView.class);
    target.mLayoutImgClose = Utils.findRequiredViewAsType(source, R.id.layout_img_close, "field 'mLayoutImgClose'", ImageView.class);
    target.mItemTvMsg = Utils.findRequiredViewAsType(source, R.id.item_tv_msg, "field 'mItemTvMsg'", TextView.class);
    target.mSwitchEnable = Utils.findRequiredViewAsType(source, R.id.layout_switch_enable, "field 'mSwitchEnable'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchButtonDialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTvTitle = null;
    target.mLayoutImgClose = null;
    target.mItemTvMsg = null;
    target.mSwitchEnable = null;
  }
}

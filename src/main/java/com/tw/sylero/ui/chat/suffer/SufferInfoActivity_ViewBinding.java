/*
 * Assigns SufferInfoActivity's view fields from views looked up by id in its layout, and clears
 * them again on unbind. The one-argument constructor searches from the activity window's decor
 * view. Each lookup fails with the quoted field name if the view is missing or has the wrong type.
 */
package com.tw.sylero.ui.chat.suffer;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.UserTopView;

public class SufferInfoActivity_ViewBinding implements Unbinder {
  private SufferInfoActivity target;

  @UiThread
  public SufferInfoActivity_ViewBinding(SufferInfoActivity target) {
    // The decor view is the root, so every id must exist in the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SufferInfoActivity_ViewBinding(SufferInfoActivity target, View source) {
    this.target = target;

    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", UserTopView.class);
    target.layout_age = Utils.findRequiredViewAsType(source, R.id.layout_age, "field 'layout_age'", NormalTextImageRightView.class);
    target.layout_area = Utils.findRequiredViewAsType(source, R.id.layout_area, "field 'layout_area'", NormalTextImageRightView.class);
    target.layout_remark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'layout_remark'", NormalTextImageRightView.class);
    // The menu view is kept as a plain View, so no type check is made.
    target.layout_img_menu = Utils.findRequiredView(source, R.id.layout_img_menu, "field 'layout_img_menu'");
    target.layout_img_back = Utils.findRequiredViewAsType(source, R.id.layout_img_back, "field 'layout_img_back'", ImageView.class);
    target.mLayoutSendMessage = Utils.findRequiredViewAsType(source, R.id.layout_send_message, "field 'mLayoutSendMessage'", NoShadowButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SufferInfoActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_top = null;
    target.layout_age = null;
    target.layout_area = null;
    target.layout_remark = null;
    target.layout_img_menu = null;
    target.layout_img_back = null;
    target.mLayoutSendMessage = null;
  }
}

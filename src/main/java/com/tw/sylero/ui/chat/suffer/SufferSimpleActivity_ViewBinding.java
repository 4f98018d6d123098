/*
 * Assigns SufferSimpleActivity's view fields from views looked up by id in its layout, and sets
 * them back to null on unbind. The one-argument constructor searches from the window's decor view.
 * Each lookup names its field if the view is missing or has the wrong type.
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

public class SufferSimpleActivity_ViewBinding implements Unbinder {
  private SufferSimpleActivity target;

  @UiThread
  public SufferSimpleActivity_ViewBinding(SufferSimpleActivity target) {
    // Every bound id must exist somewhere under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SufferSimpleActivity_ViewBinding(SufferSimpleActivity target, View source) {
    this.target = target;

    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", UserTopView.class);
    target.layout_age = Utils.findRequiredViewAsType(source, R.id.layout_age, "field 'layout_age'", NormalTextImageRightView.class);
    target.layout_area = Utils.findRequiredViewAsType(source, R.id.layout_area, "field 'layout_area'", NormalTextImageRightView.class);
    target.layout_img_back = Utils.findRequiredViewAsType(source, R.id.layout_img_back, "field 'layout_img_back'", ImageView.class);
    // The add button is bound by its layout id to the field mLayoutAddSuffer, so the id and the
    // field name differ.
    target.mLayoutAddSuffer = Utils.findRequiredViewAsType(source, R.id.layout_add_suffer, "field 'mLayoutAddSuffer'", NoShadowButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SufferSimpleActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_top = null;
    target.layout_age = null;
    target.layout_area = null;
    target.layout_img_back = null;
    target.mLayoutAddSuffer = null;
  }
}

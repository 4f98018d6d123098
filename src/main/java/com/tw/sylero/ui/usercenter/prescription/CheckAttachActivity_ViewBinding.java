/*
 * Binds the six views that CheckAttachActivity's fields expect by looking each one up by id under
 * a root view, and unbind drops those references again.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyGridView;
import com.tw.sylero.R;

public class CheckAttachActivity_ViewBinding implements Unbinder {
  private CheckAttachActivity target;

  @UiThread
  public CheckAttachActivity_ViewBinding(CheckAttachActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckAttachActivity_ViewBinding(CheckAttachActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class; the quoted
    // field name only feeds that error message.
    target.mGvVideo = Utils.findRequiredViewAsType(source, R.id.layout_grid_video, "field 'mGvVideo'", MyGridView.class);
    target.mGvPic = Utils.findRequiredViewAsType(source, R.id.layout_grid_pic, "field 'mGvPic'", MyGridView.class);
    target.mTvVideoAmount = Utils.findRequiredViewAsType(source, R.id.layout_tv_videoamount, "field 'mTvVideoAmount'", TextView.class);
    target.mTvPicAmount = Utils.findRequiredViewAsType(source, R.id.layout_tv_picamount, "field 'mTvPicAmount'", TextView.class);
    target.mLayoutTvVideoTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_video_tip, "field 'mLayoutTvVideoTip'", TextView.class);
    target.mLayoutTvImageTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_image_tip, "field 'mLayoutTvImageTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAttachActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.mGvVideo = null;
    target.mGvPic = null;
    target.mTvVideoAmount = null;
    target.mTvPicAmount = null;
    target.mLayoutTvVideoTip = null;
    target.mLayoutTvImageTip = null;
  }
}

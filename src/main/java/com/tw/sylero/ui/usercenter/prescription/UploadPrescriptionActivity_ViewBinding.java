/*
 * Binds the tooltip text and the online-order, camera and album images of
 * UploadPrescriptionActivity to its fields and clears them on unbind. The one-argument constructor
 * uses the activity window's decor view as root, and a missing or mistyped view throws when
 * binding.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;

public class UploadPrescriptionActivity_ViewBinding implements Unbinder {
  private UploadPrescriptionActivity target;

  @UiThread
  public UploadPrescriptionActivity_ViewBinding(UploadPrescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPrescriptionActivity_ViewBinding(UploadPrescriptionActivity target, View source) {
    this.target = target;

    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
    // These ids must match the ones UploadPrescriptionActivity compares in its click handler,
    // since these bound views are the ones given its listener.
    target.mLayoutImgOnlineOrder = Utils.findRequiredViewAsType(source, R.id.layout_img_online_order, "field 'mLayoutImgOnlineOrder'", ImageView.class);
    target.mLayoutImgCamera = Utils.findRequiredViewAsType(source, R.id.layout_img_camera, "field 'mLayoutImgCamera'", ImageView.class);
    target.mLayoutImgAlbum = Utils.findRequiredViewAsType(source, R.id.layout_img_album, "field 'mLayoutImgAlbum'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPrescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvTooltip = null;
    target.mLayoutImgOnlineOrder = null;
    target.mLayoutImgCamera = null;
    target.mLayoutImgAlbum = null;
  }
}

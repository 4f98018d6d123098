/*
 * Fills AdvertDialog's four annotated view fields by looking up each id under a source view, and
 * clears them again in unbind. The one-argument constructor uses the dialog window's decor view as
 * the source, so the content view must already be set when it runs.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AdvertDialog_ViewBinding implements Unbinder {
  private AdvertDialog target;

  @UiThread
  public AdvertDialog_ViewBinding(AdvertDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertDialog_ViewBinding(AdvertDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.mDialogImgClose = Utils.findRequiredViewAsType(source, R.id.dialog_img_close, "field 'mDialogImgClose'", ImageView.class);
    target.mDialogImgAdvert = Utils.findRequiredViewAsType(source, R.id.dialog_img_advert, "field 'mDialogImgAdvert'", ImageView.class);
    target.mDialogTvDetail = Utils.findRequiredViewAsType(source, R.id.dialog_tv_detail, "field 'mDialogTvDetail'", RoundTextView.class);
    target.mLayoutViewRoot = Utils.findRequiredViewAsType(source, R.id.layout_view_root, "field 'mLayoutViewRoot'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertDialog target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogImgClose = null;
    target.mDialogImgAdvert = null;
    target.mDialogTvDetail = null;
    target.mLayoutViewRoot = null;
  }
}

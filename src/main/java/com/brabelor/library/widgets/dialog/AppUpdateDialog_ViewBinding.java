/*
 * Fills AppUpdateDialog's seven annotated view fields by looking up each id under a source view,
 * and nulls them again in unbind. The one-argument constructor uses the dialog window's decor view
 * as the source, so it works only after setContentView.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class AppUpdateDialog_ViewBinding implements Unbinder {
  private AppUpdateDialog target;

  @UiThread
  public AppUpdateDialog_ViewBinding(AppUpdateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppUpdateDialog_ViewBinding(AppUpdateDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, with the field name in
    // the message.
    target.mLayoutTvVersionTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_version_title, "field 'mLayoutTvVersionTitle'", TextView.class);
    target.mLayoutTvVersion = Utils.findRequiredViewAsType(source, R.id.layout_tv_version, "field 'mLayoutTvVersion'", TextView.class);
    target.mLayoutTvUpdateContent = Utils.findRequiredViewAsType(source, R.id.layout_tv_update_content, "field 'mLayoutTvUpdateContent'", TextView.class);
    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
    target.mLayoutTvCancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'mLayoutTvCancel'", TextView.class);
    // Field and id names differ here: mLayoutTvUpdate is the view with id layout_tv_ok, which the
    // dialog's click handler treats as the update button.
    target.mLayoutTvUpdate = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvUpdate'", TextView.class);
    target.mLayoutImgClose = Utils.findRequiredViewAsType(source, R.id.layout_img_close, "field 'mLayoutImgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppUpdateDialog target = this.target;
    // Unbinding works once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvVersionTitle = null;
    target.mLayoutTvVersion = null;
    target.mLayoutTvUpdateContent = null;
    target.mLayoutTvTooltip = null;
    target.mLayoutTvCancel = null;
    target.mLayoutTvUpdate = null;
    target.mLayoutImgClose = null;
  }
}

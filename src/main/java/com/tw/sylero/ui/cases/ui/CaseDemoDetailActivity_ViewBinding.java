/*
 * Butter Knife binder that fills the activity's ten bound view fields and sets them back to null
 * in unbind. Each lookup is required and fails with the field's name if the view is missing or has
 * the wrong type. A second unbind throws.
 */
package com.tw.sylero.ui.cases.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ag.controls.customview.MyGridView;
import com.tw.sylero.R;

public class CaseDemoDetailActivity_ViewBinding implements Unbinder {
  private CaseDemoDetailActivity target;

  @UiThread
  public CaseDemoDetailActivity_ViewBinding(CaseDemoDetailActivity target) {
    // The one-argument form binds against the window's decor view, so the content view must
    // already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseDemoDetailActivity_ViewBinding(CaseDemoDetailActivity target, View source) {
    this.target = target;

    target.layoutImgHead = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'layoutImgHead'", ImageView.class);
    target.layoutTvDoctor = Utils.findRequiredViewAsType(source, R.id.layout_tv_doctor, "field 'layoutTvDoctor'", TextView.class);
    target.layoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'layoutTvTitle'", TextView.class);
    target.layoutTvDepict = Utils.findRequiredViewAsType(source, R.id.layout_tv_depict, "field 'layoutTvDepict'", TextView.class);
    target.layoutGridview = Utils.findRequiredViewAsType(source, R.id.layout_gridview, "field 'layoutGridview'", MyGridView.class);
    target.layoutTvCureScheme = Utils.findRequiredViewAsType(source, R.id.layout_tv_cure_scheme, "field 'layoutTvCureScheme'", TextView.class);
    target.layoutTvCured = Utils.findRequiredViewAsType(source, R.id.layout_tv_cured, "field 'layoutTvCured'", TextView.class);
    target.layoutTvAudio = Utils.findRequiredViewAsType(source, R.id.layout_tv_audio, "field 'layoutTvAudio'", TextView.class);
    target.layoutTvLike = Utils.findRequiredViewAsType(source, R.id.layout_tv_like, "field 'layoutTvLike'", TextView.class);
    target.layoutTvCollect = Utils.findRequiredViewAsType(source, R.id.layout_tv_collect, "field 'layoutTvCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseDemoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above.
    this.target = null;

    target.layoutImgHead = null;
    target.layoutTvDoctor = null;
    target.layoutTvTitle = null;
    target.layoutTvDepict = null;
    target.layoutGridview = null;
    target.layoutTvCureScheme = null;
    target.layoutTvCured = null;
    target.layoutTvAudio = null;
    target.layoutTvLike = null;
    target.layoutTvCollect = null;
  }
}

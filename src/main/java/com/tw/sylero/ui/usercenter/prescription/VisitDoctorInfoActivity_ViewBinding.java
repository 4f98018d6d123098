/*
 * Binds the header, qualification row, doctor profile view, confirm button and back icon of
 * VisitDoctorInfoActivity to its fields and clears them again. The one-argument constructor
 * resolves them under the window decor view. Any id absent from the layout, or bound to a
 * different view class, throws during binding, so the activity's click listeners are set on real
 * views.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.DoctorInfoView;
import com.brabelor.library.widgets.UserTopView;

public class VisitDoctorInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a later unbind sees null and throws.
   */
  private VisitDoctorInfoActivity target;

  @UiThread
  public VisitDoctorInfoActivity_ViewBinding(VisitDoctorInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitDoctorInfoActivity_ViewBinding(VisitDoctorInfoActivity target, View source) {
    this.target = target;

    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", UserTopView.class);
    target.mLayoutDoctorAptitude = Utils.findRequiredViewAsType(source, R.id.layout_doctor_aptitude, "field 'mLayoutDoctorAptitude'", NormalTextImageRightView.class);
    target.mLayoutDoctorView = Utils.findRequiredViewAsType(source, R.id.layout_doctor_view, "field 'mLayoutDoctorView'", DoctorInfoView.class);
    target.mLayoutBtnAdd = Utils.findRequiredViewAsType(source, R.id.layout_btn_add, "field 'mLayoutBtnAdd'", NoShadowButton.class);
    target.layout_img_back = Utils.findRequiredViewAsType(source, R.id.layout_img_back, "field 'layout_img_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitDoctorInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled here, so callers must not touch these fields after unbind.
    target.mLayoutTop = null;
    target.mLayoutDoctorAptitude = null;
    target.mLayoutDoctorView = null;
    target.mLayoutBtnAdd = null;
    target.layout_img_back = null;
  }
}

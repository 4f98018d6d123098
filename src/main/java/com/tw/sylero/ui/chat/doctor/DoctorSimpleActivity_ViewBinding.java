/*
 * Binds the five view fields of the simple doctor page by id under a root view and clears them on
 * unbind, which may run once. The lookups run eagerly, so the layout must be inflated first, and a
 * missing id or wrong view class throws with the field name.
 */
package com.tw.sylero.ui.chat.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.DoctorInfoView;
import com.brabelor.library.widgets.UserTopView;

public class DoctorSimpleActivity_ViewBinding implements Unbinder {
  private DoctorSimpleActivity target;

  @UiThread
  public DoctorSimpleActivity_ViewBinding(DoctorSimpleActivity target) {
    // Using the decor view as root requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorSimpleActivity_ViewBinding(DoctorSimpleActivity target, View source) {
    this.target = target;

    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", UserTopView.class);
    target.layout_doctor_view = Utils.findRequiredViewAsType(source, R.id.layout_doctor_view, "field 'layout_doctor_view'", DoctorInfoView.class);
    target.layout_doctor_aptitude = Utils.findRequiredViewAsType(source, R.id.layout_doctor_aptitude, "field 'layout_doctor_aptitude'", NormalTextImageRightView.class);
    target.layout_img_back = Utils.findRequiredViewAsType(source, R.id.layout_img_back, "field 'layout_img_back'", ImageView.class);
    target.mLayoutAddDoctor = Utils.findRequiredViewAsType(source, R.id.layout_add_doctor, "field 'mLayoutAddDoctor'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorSimpleActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each of the five fields set in the constructor; a new binding needs a line in both
    // places.
    target.layout_top = null;
    target.layout_doctor_view = null;
    target.layout_doctor_aptitude = null;
    target.layout_img_back = null;
    target.mLayoutAddDoctor = null;
  }
}

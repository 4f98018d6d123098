/*
 * Connects the four view fields of DoctorSummaryActivity to views found by id under a root view,
 * throwing if any one is missing or of the wrong class. unbind nulls all of them and may be called
 * only once.
 */
package com.tw.sylero.ui.chat.doctor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.DoctorInfoView;
import com.brabelor.library.widgets.UserTopView;

public class DoctorSummaryActivity_ViewBinding implements Unbinder {
  private DoctorSummaryActivity target;

  @UiThread
  public DoctorSummaryActivity_ViewBinding(DoctorSummaryActivity target) {
    // The decor view is used as the root, so the activity's layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorSummaryActivity_ViewBinding(DoctorSummaryActivity target, View source) {
    this.target = target;

    // Each quoted field description appears in the exception thrown when that view cannot be found
    // or cast.
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", UserTopView.class);
    target.layout_doctor_view = Utils.findRequiredViewAsType(source, R.id.layout_doctor_view, "field 'layout_doctor_view'", DoctorInfoView.class);
    target.layout_doctor_aptitude = Utils.findRequiredViewAsType(source, R.id.layout_doctor_aptitude, "field 'layout_doctor_aptitude'", NormalTextImageRightView.class);
    target.layout_img_back = Utils.findRequiredViewAsType(source, R.id.layout_img_back, "field 'layout_img_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorSummaryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_top = null;
    target.layout_doctor_view = null;
    target.layout_doctor_aptitude = null;
    target.layout_img_back = null;
  }
}

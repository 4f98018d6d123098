/*
 * Binds the tab strip and custom pager fields of PatientMedicalActivity by id on construction, and
 * nulls them on unbind. The one-argument constructor looks them up in the window's decor view.
 */
package com.tw.sylero.ui.patient;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.viewpager.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.tw.sylero.R;

public class PatientMedicalActivity_ViewBinding implements Unbinder {
  private PatientMedicalActivity target;

  @UiThread
  public PatientMedicalActivity_ViewBinding(PatientMedicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientMedicalActivity_ViewBinding(PatientMedicalActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientMedicalActivity target = this.target;
    // Target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
  }
}

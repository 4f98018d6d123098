/*
 * Binds an InquiryRecordTabActivity's tab strip and view pager to its fields, and clears them
 * again on unbind. The one-argument constructor searches from the activity's window, and the
 * two-argument constructor looks up each view by id with a type check.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.viewpager.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.tw.sylero.R;

public class InquiryRecordTabActivity_ViewBinding implements Unbinder {
  private InquiryRecordTabActivity target;

  @UiThread
  public InquiryRecordTabActivity_ViewBinding(InquiryRecordTabActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryRecordTabActivity_ViewBinding(InquiryRecordTabActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the found view is not of the requested class.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryRecordTabActivity target = this.target;
    // Repeated unbinding throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
  }
}

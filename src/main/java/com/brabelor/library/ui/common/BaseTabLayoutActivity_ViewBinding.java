/*
 * Looks up the tabs and pager views by ID under a root view, checks their types and assigns them
 * to the activity's fields; unbind clears those fields again.
 */
package com.brabelor.library.ui.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.viewpager.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.brabelor.library.R;

public class BaseTabLayoutActivity_ViewBinding implements Unbinder {
  private BaseTabLayoutActivity target;

  @UiThread
  public BaseTabLayoutActivity_ViewBinding(BaseTabLayoutActivity target) {
    // Without a root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTabLayoutActivity_ViewBinding(BaseTabLayoutActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTabLayoutActivity target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
  }
}

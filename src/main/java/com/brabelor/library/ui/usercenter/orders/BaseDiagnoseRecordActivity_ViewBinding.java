/*
 * Butter Knife binder that fills the base activity's tab layout and pager fields from its window
 * and nulls them on unbind.
 */
package com.brabelor.library.ui.usercenter.orders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.viewpager.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.brabelor.library.R;

public class BaseDiagnoseRecordActivity_ViewBinding implements Unbinder {
    private BaseDiagnoseRecordActivity target;

    @UiThread
    public BaseDiagnoseRecordActivity_ViewBinding(BaseDiagnoseRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseDiagnoseRecordActivity_ViewBinding(BaseDiagnoseRecordActivity target, View source) {
        this.target = target;

        // Either lookup throws if its id is missing from the layout or has the wrong type.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseDiagnoseRecordActivity target = this.target;
        // A second unbind throws because target was already cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.pager = null;
    }
}

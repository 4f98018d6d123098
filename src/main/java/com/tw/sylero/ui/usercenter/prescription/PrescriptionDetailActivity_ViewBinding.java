/*
 * Binds PrescriptionDetailActivity's pager field to the layout_viewPager view found under a root
 * view, which defaults to the window's decor view, and clears the field on unbind.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;

public class PrescriptionDetailActivity_ViewBinding implements Unbinder {
    private PrescriptionDetailActivity target;

    @UiThread
    public PrescriptionDetailActivity_ViewBinding(PrescriptionDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrescriptionDetailActivity_ViewBinding(PrescriptionDetailActivity target, View source) {
        this.target = target;

        // Throws when the view is missing or is not a ViewPager, and names the field in the
        // message.
        target.mLayoutViewPager = Utils.findRequiredViewAsType(source, R.id.layout_viewPager, "field 'mLayoutViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrescriptionDetailActivity target = this.target;
        // Unbind works only once; because target is set to null right after this check, a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutViewPager = null;
    }
}

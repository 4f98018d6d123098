/*
 * Assigns HealthySetActivity's two setting rows from the layout and sets them to null on unbind,
 * after which this binding cannot be used again.
 */
package com.tw.sylero.ui.patient;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;

public class HealthySetActivity_ViewBinding implements Unbinder {
    private HealthySetActivity target;

    @UiThread
    public HealthySetActivity_ViewBinding(HealthySetActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthySetActivity_ViewBinding(HealthySetActivity target, View source) {
        this.target = target;

        // Each id must resolve to a NormalTextImageRightView in the source view.
        target.mLayoutDrugSetting = Utils.findRequiredViewAsType(source, R.id.layout_drug_setting, "field 'mLayoutDrugSetting'", NormalTextImageRightView.class);
        target.mLayoutDrugAllergic = Utils.findRequiredViewAsType(source, R.id.layout_drug_allergic, "field 'mLayoutDrugAllergic'", NormalTextImageRightView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthySetActivity target = this.target;
        // Unbinding twice throws IllegalStateException, because the first call sets target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutDrugSetting = null;
        target.mLayoutDrugAllergic = null;
    }
}

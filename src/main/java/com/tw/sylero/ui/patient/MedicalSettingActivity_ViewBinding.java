/*
 * Binds MedicalSettingActivity's switch field to the layout_switch_button view, looked up from the
 * window's decor view unless a source view is given, and clears that field on unbind.
 */
package com.tw.sylero.ui.patient;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.switchbutton.SwitchButton;
import com.tw.sylero.R;

public class MedicalSettingActivity_ViewBinding implements Unbinder {

    private MedicalSettingActivity target;

    @UiThread
    public MedicalSettingActivity_ViewBinding(MedicalSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicalSettingActivity_ViewBinding(MedicalSettingActivity target, View source) {
        this.target = target;
        target.layout_switch_button = Utils.findRequiredViewAsType(source, R.id.layout_switch_button, "field 'layout_switch_button'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicalSettingActivity target = this.target;
        // A second unbind fails because target is nulled by the first, and the field is cleared so
        // the activity no longer holds the view.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.layout_switch_button = null;

    }
}

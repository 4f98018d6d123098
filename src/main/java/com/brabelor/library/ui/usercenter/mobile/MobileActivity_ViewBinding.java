/*
 * Butter Knife binder that copies ten views from the layout into the matching fields of
 * MobileActivity and sets those fields back to null when it is unbound.
 */
package com.brabelor.library.ui.usercenter.mobile;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class MobileActivity_ViewBinding implements Unbinder {
    private MobileActivity target;

    @UiThread
    public MobileActivity_ViewBinding(MobileActivity target) {
        // With no source view given, the activity's window decor view is used as the root for
        // every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MobileActivity_ViewBinding(MobileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with the id is missing or is not the given type;
        // the quoted field name is used only in that error message.
        target.layout_et_mobile_old = Utils.findRequiredViewAsType(source, R.id.layout_et_mobile_old, "field 'layout_et_mobile_old'", EditText.class);
        target.layout_et_valid_old = Utils.findRequiredViewAsType(source, R.id.layout_et_valid_old, "field 'layout_et_valid_old'", EditText.class);
        target.layout_et_mobile_new = Utils.findRequiredViewAsType(source, R.id.layout_et_mobile_new, "field 'layout_et_mobile_new'", EditText.class);
        target.layout_et_valid_new = Utils.findRequiredViewAsType(source, R.id.layout_et_valid_new, "field 'layout_et_valid_new'", EditText.class);
        target.layout_get_validcode_new = Utils.findRequiredViewAsType(source, R.id.layout_get_validcode_new, "field 'layout_get_validcode_new'", RelativeLayout.class);
        target.layout_tv_valid_second_new = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid_second_new, "field 'layout_tv_valid_second_new'", TextView.class);
        target.layout_get_validcode_old = Utils.findRequiredViewAsType(source, R.id.layout_get_validcode_old, "field 'layout_get_validcode_old'", RelativeLayout.class);
        target.layout_tv_valid_second_old = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid_second_old, "field 'layout_tv_valid_second_old'", TextView.class);
        // These two fields are declared as plain View, so no type check is made.
        target.layout_tv_contact_customer = Utils.findRequiredView(source, R.id.layout_tv_contact_customer, "field 'layout_tv_contact_customer'");
        target.layout_update = Utils.findRequiredView(source, R.id.layout_update, "field 'layout_update'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields are nulled, so a second unbind hits the
        // IllegalStateException above rather than running twice.
        MobileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the views once they are no
        // longer needed.
        target.layout_et_mobile_old = null;
        target.layout_et_valid_old = null;
        target.layout_et_mobile_new = null;
        target.layout_et_valid_new = null;
        target.layout_get_validcode_new = null;
        target.layout_tv_valid_second_new = null;
        target.layout_get_validcode_old = null;
        target.layout_tv_valid_second_old = null;
        target.layout_tv_contact_customer = null;
        target.layout_update = null;
    }
}

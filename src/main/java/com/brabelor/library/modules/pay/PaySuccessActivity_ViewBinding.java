/*
 * Binds and releases the countdown view and the two tooltip text views of PaySuccessActivity by
 * id, following ButterKnife's Unbinder contract.
 */
package com.brabelor.library.modules.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.brabelor.library.widgets.CountDownTextView;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // Uses the activity's decor view as the lookup root, which needs the content view already
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
        this.target = target;

        // Each lookup fails with the named field when the view is absent or is not the expected
        // type, for example a plain TextView where a CountDownTextView is required.
        target.layout_tv_time = Utils.findRequiredViewAsType(source, R.id.layout_tv_time, "field 'layout_tv_time'", CountDownTextView.class);
        target.layout_tv_success_tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_success_tooltip, "field 'layout_tv_success_tooltip'", TextView.class);
        target.layout_tv_tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'layout_tv_tooltip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessActivity target = this.target;
        // Unbinding twice is an error. target is nulled before the fields, so a repeated call
        // fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layout_tv_time = null;
        target.layout_tv_success_tooltip = null;
        target.layout_tv_tooltip = null;
    }
}

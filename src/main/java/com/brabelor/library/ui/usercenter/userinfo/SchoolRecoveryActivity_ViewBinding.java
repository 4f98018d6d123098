/*
 * Binds SchoolRecoveryActivity's three view fields by id and clears them again. The one-argument
 * constructor looks the views up under the activity window's decor view, and the two-argument one
 * takes any root view. unbind works once; a second call finds target null and throws
 * IllegalStateException.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.brabelor.library.R;

public class SchoolRecoveryActivity_ViewBinding implements Unbinder {
    private SchoolRecoveryActivity target;

    @UiThread
    public SchoolRecoveryActivity_ViewBinding(SchoolRecoveryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolRecoveryActivity_ViewBinding(SchoolRecoveryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.mLaoutArea = Utils.findRequiredViewAsType(source, R.id.laout_area, "field 'mLaoutArea'", NormalTextImageRightView.class);
        target.mLayoutEtContent = Utils.findRequiredViewAsType(source, R.id.layout_et_content, "field 'mLayoutEtContent'", EditText.class);
        // Only a plain View is needed here, so no type check is made.
        target.layout_popwindow = Utils.findRequiredView(source, R.id.layout_popwindow, "field 'layout_popwindow'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolRecoveryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, which is what makes a repeat call throw.
        this.target = null;

        target.mLaoutArea = null;
        target.mLayoutEtContent = null;
        target.layout_popwindow = null;
    }
}

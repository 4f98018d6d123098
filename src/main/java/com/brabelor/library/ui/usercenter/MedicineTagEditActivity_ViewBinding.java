/*
 * Finds MedicineTagEditActivity's content EditText in the view tree, assigns it to the activity
 * field, and clears it again on unbind. Binding fails if the view is missing or has the wrong
 * type, and a second unbind throws.
 */
package com.brabelor.library.ui.usercenter;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class MedicineTagEditActivity_ViewBinding implements Unbinder {

    private MedicineTagEditActivity target;

    @UiThread
    public MedicineTagEditActivity_ViewBinding(MedicineTagEditActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicineTagEditActivity_ViewBinding(MedicineTagEditActivity target, View source) {
        this.target = target;

        target.mLayoutEtContent = Utils.findRequiredViewAsType(source, R.id.layout_et_content, "field 'mLayoutEtContent'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicineTagEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutEtContent = null;
    }

}

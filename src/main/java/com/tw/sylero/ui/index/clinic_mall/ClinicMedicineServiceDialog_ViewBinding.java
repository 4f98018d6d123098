/*
 * Binds the dialog's title text and close image. The one-argument constructor searches the dialog
 * window's decor view; the other searches a given root. Both views are required and type-checked,
 * so a missing id or wrong widget class fails construction and names the field. unbind nulls both
 * fields and can run only once.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

/**
 * Ids are resolved through com.brabelor.library.R, so the dialog layout must carry those ids.
 */
public class ClinicMedicineServiceDialog_ViewBinding implements Unbinder {
    private ClinicMedicineServiceDialog target;

    @UiThread
    public ClinicMedicineServiceDialog_ViewBinding(ClinicMedicineServiceDialog target) {
        // getWindow() is called during construction, so the dialog's window must already exist
        // when binding starts.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClinicMedicineServiceDialog_ViewBinding(ClinicMedicineServiceDialog target, View source) {
        this.target = target;

        target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
        target.mLayoutImgClose = Utils.findRequiredViewAsType(source, R.id.layout_img_close, "field 'mLayoutImgClose'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ClinicMedicineServiceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind reaches the check above and
        // throws.
        this.target = null;

        target.mLayoutTvTitle = null;
        target.mLayoutImgClose = null;
    }
}

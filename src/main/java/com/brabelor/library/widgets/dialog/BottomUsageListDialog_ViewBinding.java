/*
 * Binds the four views of BottomUsageListDialog to its fields and clears them again. The
 * one-argument constructor searches the dialog window's decor view. Each lookup finds the view by
 * id and casts it to the field's type, and it fails if the view is absent or of another type.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class BottomUsageListDialog_ViewBinding implements Unbinder {
    private BottomUsageListDialog target;

    @UiThread
    public BottomUsageListDialog_ViewBinding(BottomUsageListDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BottomUsageListDialog_ViewBinding(BottomUsageListDialog target, View source) {
        this.target = target;

        target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
        target.mLayoutImgClose = Utils.findRequiredViewAsType(source, R.id.layout_img_close, "field 'mLayoutImgClose'", ImageView.class);
        target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", GridView.class);
        target.mLayoutTvOK = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOK'", RoundTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        // Afterwards the dialog's view fields are null, and its methods that touch them would hit
        // null views.
        BottomUsageListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutTvTitle = null;
        target.mLayoutImgClose = null;
        target.mLayoutGridView = null;
        target.mLayoutTvOK = null;
    }
}

/*
 * Binds the eleven views of ChoiceDayDialog to its fields and clears them again. The
 * single-argument constructor uses the dialog window's decor view as the search root. Each
 * required lookup finds the view by id and, where the field has a specific type, casts it. It
 * fails when the view is absent or of another type.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ChoiceDayDialog_ViewBinding implements Unbinder {
    private ChoiceDayDialog target;

    @UiThread
    public ChoiceDayDialog_ViewBinding(ChoiceDayDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceDayDialog_ViewBinding(ChoiceDayDialog target, View source) {
        this.target = target;

        target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
        target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", GridView.class);
        target.mLayoutEtCount = Utils.findRequiredViewAsType(source, R.id.layout_et_count, "field 'mLayoutEtCount'", EditText.class);
        target.mLayoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'mLayoutCount'", LinearLayout.class);
        // Plain required lookup with no cast, since the field's declared type is View.
        target.mLayoutTvLine = Utils.findRequiredView(source, R.id.layout_tv_line, "field 'mLayoutTvLine'");
        target.mLayoutTvCancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'mLayoutTvCancel'", TextView.class);
        target.mLayoutBottomLine = Utils.findRequiredViewAsType(source, R.id.layout_bottom_line, "field 'mLayoutBottomLine'", TextView.class);
        target.mLayoutTvOk = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOk'", TextView.class);
        target.mLayoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'mLayoutButtons'", AutoRelativeLayout.class);
        target.mDialogLayoutRoot = Utils.findRequiredViewAsType(source, R.id.dialog_layout_root, "field 'mDialogLayoutRoot'", AutoRelativeLayout.class);
        target.mLayoutTvUnit = Utils.findRequiredViewAsType(source, R.id.layout_tv_unit, "field 'mLayoutTvUnit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a repeated unbind throw IllegalStateException rather than
        // null the fields twice. Afterwards setDialogTitle and setDialogContent skip their work
        // through their null checks, while the dialog's other view-using methods would hit null
        // views.
        ChoiceDayDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutTvTitle = null;
        target.mLayoutGridView = null;
        target.mLayoutEtCount = null;
        target.mLayoutCount = null;
        target.mLayoutTvLine = null;
        target.mLayoutTvCancel = null;
        target.mLayoutBottomLine = null;
        target.mLayoutTvOk = null;
        target.mLayoutButtons = null;
        target.mDialogLayoutRoot = null;
        target.mLayoutTvUnit = null;
    }
}

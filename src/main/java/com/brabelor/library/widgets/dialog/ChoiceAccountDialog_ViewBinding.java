/*
 * Binds the six views of ChoiceAccountDialog to its fields and clears them again. When only the
 * dialog is given, it searches the window's decor view. Each lookup finds the view by id and casts
 * it to the field's type, and it fails if the view is missing or of another type. The fields in
 * the dialog are package-private, so this class in the same package assigns them directly.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class ChoiceAccountDialog_ViewBinding implements Unbinder {
    private ChoiceAccountDialog target;

    @UiThread
    public ChoiceAccountDialog_ViewBinding(ChoiceAccountDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceAccountDialog_ViewBinding(ChoiceAccountDialog target, View source) {
        this.target = target;

        target.mDialogTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'mDialogTvTitle'", TextView.class);
        target.mDialogImgClose = Utils.findRequiredViewAsType(source, R.id.dialog_img_close, "field 'mDialogImgClose'", ImageView.class);
        target.mLayoutTvBottomTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_bottom_tooltip, "field 'mLayoutTvBottomTooltip'", TextView.class);
        target.mDialogListview = Utils.findRequiredViewAsType(source, R.id.dialog_listview, "field 'mDialogListview'", ListView.class);
        target.mLayoutAddView = Utils.findRequiredViewAsType(source, R.id.layout_add_view, "field 'mLayoutAddView'", LinearLayout.class);
        target.mDialogTvManageAccount = Utils.findRequiredViewAsType(source, R.id.dialog_tv_manage_account, "field 'mDialogTvManageAccount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second unbind throws IllegalStateException.
        // Afterwards every bound field of the dialog is null, so any later setter call on the
        // dialog would hit a null view.
        ChoiceAccountDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDialogTvTitle = null;
        target.mDialogImgClose = null;
        target.mLayoutTvBottomTooltip = null;
        target.mDialogListview = null;
        target.mLayoutAddView = null;
        target.mDialogTvManageAccount = null;
    }
}

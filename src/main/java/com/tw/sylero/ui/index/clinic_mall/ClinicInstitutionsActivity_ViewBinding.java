/*
 * Binds the two views of ClinicInstitutionsActivity. The one-argument constructor searches the
 * activity window's decor view; the other searches a given root. The count text and the list are
 * both required and must have the declared types, or construction fails. unbind clears both fields
 * and works only once, because it also clears target.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;

public class ClinicInstitutionsActivity_ViewBinding implements Unbinder {
    private ClinicInstitutionsActivity target;

    @UiThread
    public ClinicInstitutionsActivity_ViewBinding(ClinicInstitutionsActivity target) {
        // The decor view covers the whole window, so the ids can be anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClinicInstitutionsActivity_ViewBinding(ClinicInstitutionsActivity target, View source) {
        this.target = target;

        target.mLayoutTvCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_count, "field 'mLayoutTvCount'", TextView.class);
        target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ClinicInstitutionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind call hits the check above and
        // throws.
        this.target = null;

        target.mLayoutTvCount = null;
        target.mLayoutListView = null;
    }
}

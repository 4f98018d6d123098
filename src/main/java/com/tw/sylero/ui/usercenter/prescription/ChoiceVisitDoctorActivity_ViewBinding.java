/*
 * Connects the two views that ChoiceVisitDoctorActivity declares with @BindView to its layout, and
 * clears them in unbind. Each view is found by id and cast to the field's type.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class ChoiceVisitDoctorActivity_ViewBinding implements Unbinder {
    private ChoiceVisitDoctorActivity target;

    @UiThread
    public ChoiceVisitDoctorActivity_ViewBinding(ChoiceVisitDoctorActivity target) {
        // Uses the decor view as the lookup root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceVisitDoctorActivity_ViewBinding(ChoiceVisitDoctorActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or the
        // view has another type.
        target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", ListView.class);
        target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceVisitDoctorActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is released before its view fields are nulled.
        this.target = null;

        target.mLayoutListView = null;
        target.mLayoutNullDataView = null;
    }
}

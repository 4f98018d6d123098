/*
 * Fills the view fields of DoctorAptitudeActivity from its layout by id and clears them again. The
 * one-argument constructor searches under the window's decor view, while the two-argument one
 * takes any root view. unbind may run once per binder, and afterwards all eight view fields on the
 * activity are null.
 */
package com.tw.sylero.ui.chat.doctor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.PhotoGridView;

public class DoctorAptitudeActivity_ViewBinding implements Unbinder {
    private DoctorAptitudeActivity target;

    @UiThread
    public DoctorAptitudeActivity_ViewBinding(DoctorAptitudeActivity target) {
        // The decor view is the search root, so the activity's content view must already be set
        // when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoctorAptitudeActivity_ViewBinding(DoctorAptitudeActivity target, View source) {
        this.target = target;

        // Each lookup is required: if an id is missing or the view has another type, Butter Knife
        // throws an exception naming the field given in the description string.
        target.layout_certified = Utils.findRequiredViewAsType(source, R.id.layout_certified, "field 'layout_certified'", RelativeLayout.class);
        target.layout_truename = Utils.findRequiredViewAsType(source, R.id.layout_truename, "field 'layout_truename'", NormalTextImageRightView.class);
        target.layout_institute = Utils.findRequiredViewAsType(source, R.id.layout_institute, "field 'layout_institute'", NormalTextImageRightView.class);
        target.layout_department = Utils.findRequiredViewAsType(source, R.id.layout_department, "field 'layout_department'", NormalTextImageRightView.class);
        target.layout_professor = Utils.findRequiredViewAsType(source, R.id.layout_professor, "field 'layout_professor'", NormalTextImageRightView.class);
        target.layout_gridview = Utils.findRequiredViewAsType(source, R.id.layout_gridview, "field 'layout_gridview'", PhotoGridView.class);
        target.layout_null_data_view = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layout_null_data_view'", NormalNullDataView.class);
        target.layout_scrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'layout_scrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorAptitudeActivity target = this.target;
        // A null target means unbind already ran, so a second call throws rather than clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field removes the activity's references to these views; any later
        // use of the fields sees null.
        target.layout_certified = null;
        target.layout_truename = null;
        target.layout_institute = null;
        target.layout_department = null;
        target.layout_professor = null;
        target.layout_gridview = null;
        target.layout_null_data_view = null;
        target.layout_scrollView = null;
    }
}

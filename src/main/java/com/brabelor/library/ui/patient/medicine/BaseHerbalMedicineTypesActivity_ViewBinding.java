/*
 * Wires a BaseHerbalMedicineTypesActivity to its layout: the constructor finds twelve views in a
 * root view by resource id and stores each in a field of the activity, and unbind() sets those
 * same fields back to null. The binding must be created after the activity's layout is in place,
 * and unbind() may be called only once per binding.
 */
package com.brabelor.library.ui.patient.medicine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyListView;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class BaseHerbalMedicineTypesActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; it is non-null from construction until unbind(),
     * and its null value afterwards is how a repeated unbind() is detected.
     */
    private BaseHerbalMedicineTypesActivity target;

    @UiThread
    public BaseHerbalMedicineTypesActivity_ViewBinding(BaseHerbalMedicineTypesActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity, or every lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseHerbalMedicineTypesActivity_ViewBinding(BaseHerbalMedicineTypesActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under the root or the view is not of the given
        // class; the quoted text names the field in that error, so a layout change surfaces here
        // at bind time.
        target.mLayoutImgChoice1 = Utils.findRequiredViewAsType(source, R.id.layout_img_choice_1, "field 'mLayoutImgChoice1'", ImageView.class);
        target.mLayoutTvChoice1 = Utils.findRequiredViewAsType(source, R.id.layout_tv_choice_1, "field 'mLayoutTvChoice1'", TextView.class);
        target.mLayoutTvChoice1Tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_choice_1_tooltip, "field 'mLayoutTvChoice1Tooltip'", TextView.class);
        target.mLayoutChoice1 = Utils.findRequiredViewAsType(source, R.id.layout_choice_1, "field 'mLayoutChoice1'", RelativeLayout.class);
        target.mLayoutImgChoice2 = Utils.findRequiredViewAsType(source, R.id.layout_img_choice_2, "field 'mLayoutImgChoice2'", ImageView.class);
        target.mLayoutTvChoice2 = Utils.findRequiredViewAsType(source, R.id.layout_tv_choice_2, "field 'mLayoutTvChoice2'", TextView.class);
        target.mLayoutTvChoice2Tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_choice_2_tooltip, "field 'mLayoutTvChoice2Tooltip'", TextView.class);
        target.mLayoutChoice2 = Utils.findRequiredViewAsType(source, R.id.layout_choice_2, "field 'mLayoutChoice2'", RelativeLayout.class);
        target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", MyListView.class);
        target.mLayoutTvNext = Utils.findRequiredViewAsType(source, R.id.layout_tv_next, "field 'mLayoutTvNext'", RoundTextView.class);
        target.mLayoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'mLayoutButtons'", RelativeLayout.class);
        target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseHerbalMedicineTypesActivity target = this.target;
        // A second unbind() fails loudly rather than silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so the binding no longer holds the activity even if a
        // later step fails.
        this.target = null;

        // Nulling the fields means views looked up above are no longer reachable through the
        // activity; code using these fields after unbind() will hit null.
        target.mLayoutImgChoice1 = null;
        target.mLayoutTvChoice1 = null;
        target.mLayoutTvChoice1Tooltip = null;
        target.mLayoutChoice1 = null;
        target.mLayoutImgChoice2 = null;
        target.mLayoutTvChoice2 = null;
        target.mLayoutTvChoice2Tooltip = null;
        target.mLayoutChoice2 = null;
        target.mLayoutListView = null;
        target.mLayoutTvNext = null;
        target.mLayoutButtons = null;
        target.mLayoutScrollView = null;
    }
}

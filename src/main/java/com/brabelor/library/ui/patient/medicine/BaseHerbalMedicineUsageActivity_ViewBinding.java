/*
 * Wires a BaseHerbalMedicineUsageActivity to its layout: the constructor looks up twenty-five
 * views under a root view by resource id and assigns them to the activity's fields, and unbind()
 * nulls the same fields. Construction has to happen once the layout exists, because a missing or
 * mistyped view throws at once. The stored target reference is what makes unbind() a one-time
 * call.
 */
package com.brabelor.library.ui.patient.medicine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.brabelor.library.widgets.AddSubCountView;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;

public class BaseHerbalMedicineUsageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind(); unbind() checks it to refuse a second call.
     */
    private BaseHerbalMedicineUsageActivity target;

    @UiThread
    public BaseHerbalMedicineUsageActivity_ViewBinding(BaseHerbalMedicineUsageActivity target) {
        // The single-argument form searches the window's decor view, so the activity must have set
        // its layout first; the two-argument form lets a caller pass any root that contains these
        // ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseHerbalMedicineUsageActivity_ViewBinding(BaseHerbalMedicineUsageActivity target, View source) {
        this.target = target;

        // Every findRequiredViewAsType call both finds the view and checks it against the given
        // class, throwing with the quoted field name if either fails, so all fields are non-null
        // once the constructor returns.
        target.mLayoutTvMedicineCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_medicine_count, "field 'mLayoutTvMedicineCount'", TextView.class);
        target.mLayoutTvMedicineEdit = Utils.findRequiredViewAsType(source, R.id.layout_tv_medicine_edit, "field 'mLayoutTvMedicineEdit'", TextView.class);
        target.mLayoutTvRx = Utils.findRequiredViewAsType(source, R.id.layout_tv_rx, "field 'mLayoutTvRx'", TextView.class);
        target.mLayoutTvMedicineTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_medicine_tip, "field 'mLayoutTvMedicineTip'", TextView.class);
        target.mLayoutTagFlow = Utils.findRequiredViewAsType(source, R.id.layout_tag_flow, "field 'mLayoutTagFlow'", TagFlowLayout.class);
        // This field is bound with findRequiredView and no class, so it is checked only for
        // presence and stays a plain View.
        target.mLayoutLine = Utils.findRequiredView(source, R.id.layout_line, "field 'mLayoutLine'");
        // Five fields (day, ji, jifuyong, c and count) are bound as AddSubCountView, so the layout
        // must declare those ids with that widget class or binding throws here.
        target.mLayoutCountDay = Utils.findRequiredViewAsType(source, R.id.layout_count_day, "field 'mLayoutCountDay'", AddSubCountView.class);
        target.mLayoutCountJi = Utils.findRequiredViewAsType(source, R.id.layout_count_ji, "field 'mLayoutCountJi'", AddSubCountView.class);
        target.mLayoutCountJifuyong = Utils.findRequiredViewAsType(source, R.id.layout_count_jifuyong, "field 'mLayoutCountJifuyong'", AddSubCountView.class);
        target.mLayoutCountC = Utils.findRequiredViewAsType(source, R.id.layout_count_c, "field 'mLayoutCountC'", AddSubCountView.class);
        target.mLayoutTvUsageDayTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_usage_day_tooltip, "field 'mLayoutTvUsageDayTooltip'", TextView.class);
        target.mLayoutTvUsageDay = Utils.findRequiredViewAsType(source, R.id.layout_tv_usage_day, "field 'mLayoutTvUsageDay'", TextView.class);
        target.mLayoutUsageDay = Utils.findRequiredViewAsType(source, R.id.layout_usage_day, "field 'mLayoutUsageDay'", RelativeLayout.class);
        target.mLayoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'mLayoutCount'", AddSubCountView.class);
        target.mLayoutTvUnit = Utils.findRequiredViewAsType(source, R.id.layout_tv_unit, "field 'mLayoutTvUnit'", TextView.class);
        target.mLayoutTagFlowHerbal = Utils.findRequiredViewAsType(source, R.id.layout_tag_flow_herbal, "field 'mLayoutTagFlowHerbal'", TagFlowLayout.class);
        target.mLayoutEtRemark = Utils.findRequiredViewAsType(source, R.id.layout_et_remark, "field 'mLayoutEtRemark'", EditText.class);
        target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
        target.mLayoutTvAdd = Utils.findRequiredViewAsType(source, R.id.layout_tv_add, "field 'mLayoutTvAdd'", TextView.class);
        // Bound as LinearLayout here, so the layout_buttons id must be a LinearLayout in this
        // screen's layout.
        target.mLayoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'mLayoutButtons'", LinearLayout.class);
        target.mLayoutHerbalEdit1 = Utils.findRequiredViewAsType(source, R.id.layout_herbal_edit_1, "field 'mLayoutHerbalEdit1'", RelativeLayout.class);
        target.mLayoutStockTip = Utils.findRequiredViewAsType(source, R.id.layout_stock_tip, "field 'mLayoutStockTip'", LinearLayout.class);
        target.mLayoutTvCompany = Utils.findRequiredViewAsType(source, R.id.layout_tv_company, "field 'mLayoutTvCompany'", TextView.class);
        target.mLayoutHerbalCompany = Utils.findRequiredViewAsType(source, R.id.layout_herbal_company, "field 'mLayoutHerbalCompany'", RelativeLayout.class);
        target.mLayoutTvChangeCompany = Utils.findRequiredViewAsType(source, R.id.layout_tv_change_company, "field 'mLayoutTvChangeCompany'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseHerbalMedicineUsageActivity target = this.target;
        // Calling unbind() twice throws instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is cleared before its fields, so this binding stops holding the
        // activity before any field is touched.
        this.target = null;

        // Each field set in the constructor is nulled here, so the activity stops holding its
        // views; any code that reads these fields after unbind() gets null.
        target.mLayoutTvMedicineCount = null;
        target.mLayoutTvMedicineEdit = null;
        target.mLayoutTvRx = null;
        target.mLayoutTvMedicineTip = null;
        target.mLayoutTagFlow = null;
        target.mLayoutLine = null;
        target.mLayoutCountDay = null;
        target.mLayoutCountJi = null;
        target.mLayoutCountJifuyong = null;
        target.mLayoutCountC = null;
        target.mLayoutTvUsageDayTooltip = null;
        target.mLayoutTvUsageDay = null;
        target.mLayoutUsageDay = null;
        target.mLayoutCount = null;
        target.mLayoutTvUnit = null;
        target.mLayoutTagFlowHerbal = null;
        target.mLayoutEtRemark = null;
        target.mLayoutScrollView = null;
        target.mLayoutTvAdd = null;
        target.mLayoutButtons = null;
        target.mLayoutHerbalEdit1 = null;
        target.mLayoutStockTip = null;
        target.mLayoutTvCompany = null;
        target.mLayoutHerbalCompany = null;
        target.mLayoutTvChangeCompany = null;
    }
}

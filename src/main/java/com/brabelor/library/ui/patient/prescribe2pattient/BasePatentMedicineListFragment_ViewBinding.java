/*
 * Binds the fragment's five ButterKnife fields to views in the inflated layout by id;
 * findRequiredViewAsType fails if a view is missing or has the wrong type. The footer and
 * add-button fields are not bound here, because initPageView creates them. unbind clears the same
 * five fields and the back reference.
 */
package com.brabelor.library.ui.patient.prescribe2pattient;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class BasePatentMedicineListFragment_ViewBinding implements Unbinder {
    private BasePatentMedicineListFragment target;

    @UiThread
    public BasePatentMedicineListFragment_ViewBinding(BasePatentMedicineListFragment target, View source) {
        this.target = target;

        target.mLayoutImgIconDrug = Utils.findRequiredViewAsType(source, R.id.layout_img_icon_drug, "field 'mLayoutImgIconDrug'", ImageView.class);
        target.mLayoutTvUpdate = Utils.findRequiredViewAsType(source, R.id.layout_tv_update, "field 'mLayoutTvUpdate'", TextView.class);
        target.mLayoutDrugList = Utils.findRequiredViewAsType(source, R.id.layout_drug_list, "field 'mLayoutDrugList'", RelativeLayout.class);
        target.mLayoutRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_recyclerView, "field 'mLayoutRecyclerView'", SwipeRecyclerView.class);
        target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePatentMedicineListFragment target = this.target;
        // The target is nulled before the fields, so a second unbind call throws instead of
        // silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutImgIconDrug = null;
        target.mLayoutTvUpdate = null;
        target.mLayoutDrugList = null;
        target.mLayoutRecyclerView = null;
        target.mLayoutNullDataView = null;
    }
}

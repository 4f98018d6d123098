/*
 * ButterKnife view binding for BaseListRefreshManageFragment2. The constructor looks up each view
 * by id under the source view and stores it in the target fragment's field. unbind nulls those
 * same eight fields and can run only once.
 */
package com.brabelor.library.ui.common;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class BaseListRefreshManageFragment2_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; it also serves as the already-unbound marker.
     */
    private BaseListRefreshManageFragment2 target;

    @UiThread
    public BaseListRefreshManageFragment2_ViewBinding(BaseListRefreshManageFragment2 target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a wrong view class fails here.
        // Note that the delete control is bound as a TextView.
        target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshSwipeListView.class);
        target.mItemCheckbox = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'mItemCheckbox'", CheckBox.class);
        target.mLayoutTvAll = Utils.findRequiredViewAsType(source, R.id.layout_tv_all, "field 'mLayoutTvAll'", TextView.class);
        target.mLayoutTvChoiceTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_choice_tooltip, "field 'mLayoutTvChoiceTooltip'", TextView.class);
        target.mLayoutTvClearAll = Utils.findRequiredViewAsType(source, R.id.layout_tv_clear_all, "field 'mLayoutTvClearAll'", TextView.class);
        target.mLayoutBtnDelete = Utils.findRequiredViewAsType(source, R.id.layout_btn_delete, "field 'mLayoutBtnDelete'", TextView.class);
        target.mLayoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'mLayoutDelete'", RelativeLayout.class);
        target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BaseListRefreshManageFragment2 target = this.target;
        // A second unbind finds the target already null and throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so the fragment's views can be released once
        // unbinding is done.
        this.target = null;

        target.mLayoutListview = null;
        target.mItemCheckbox = null;
        target.mLayoutTvAll = null;
        target.mLayoutTvChoiceTooltip = null;
        target.mLayoutTvClearAll = null;
        target.mLayoutBtnDelete = null;
        target.mLayoutDelete = null;
        target.mLayoutNullDataView = null;

    }
}

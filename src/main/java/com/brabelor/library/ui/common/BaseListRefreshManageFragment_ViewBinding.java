/*
 * ButterKnife view binding for BaseListRefreshManageFragment. The constructor fills the fragment's
 * twelve view fields by id from the source view, and unbind clears the same twelve fields. Between
 * these two calls the fragment's listeners and setDeleteView can use the views; after unbind those
 * fields are null.
 */
package com.brabelor.library.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class BaseListRefreshManageFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled on the first unbind, which is what makes a second unbind
     * fail.
     */
    private BaseListRefreshManageFragment target;

    @UiThread
    public BaseListRefreshManageFragment_ViewBinding(BaseListRefreshManageFragment target, View source) {
        this.target = target;

        // Every lookup is required and checked against the field's type. A layout without one of
        // these ids, or with a different view class at it, fails during binding. Here the delete
        // control must be a Button.
        target.mLayoutControl = Utils.findRequiredViewAsType(source, R.id.layout_control, "field 'mLayoutControl'", LinearLayout.class);
        target.layout_more_manage = Utils.findRequiredViewAsType(source, R.id.layout_more_manage, "field 'layout_more_manage'", RelativeLayout.class);
        target.mLayoutTvCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_count, "field 'mLayoutTvCount'", TextView.class);
        target.mLayoutTvControl = Utils.findRequiredViewAsType(source, R.id.layout_tv_control, "field 'mLayoutTvControl'", TextView.class);
        target.layout_check = Utils.findRequiredViewAsType(source, R.id.layout_check, "field 'layout_check'", RelativeLayout.class);
        target.item_checkbox = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'item_checkbox'", CheckBox.class);
        target.layout_tv_cancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'layout_tv_cancel'", TextView.class);
        target.layout_delete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layout_delete'", RelativeLayout.class);
        target.layout_tv_choice_tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_choice_tooltip, "field 'layout_tv_choice_tooltip'", TextView.class);
        target.layout_btn_delete = Utils.findRequiredViewAsType(source, R.id.layout_btn_delete, "field 'layout_btn_delete'", Button.class);
        target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshSwipeListView.class);
        target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BaseListRefreshManageFragment target = this.target;
        // A second call throws rather than silently doing nothing, which exposes a double unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped first, then each bound field is nulled so the views can
        // be released with the fragment's view tree.
        this.target = null;

        target.mLayoutControl = null;
        target.layout_more_manage = null;
        target.mLayoutTvCount = null;
        target.mLayoutTvControl = null;
        target.layout_check = null;
        target.item_checkbox = null;
        target.layout_tv_cancel = null;
        target.layout_delete = null;
        target.layout_tv_choice_tooltip = null;
        target.layout_btn_delete = null;
        target.mLayoutListview = null;
        target.mLayoutNullDataView = null;

    }
}

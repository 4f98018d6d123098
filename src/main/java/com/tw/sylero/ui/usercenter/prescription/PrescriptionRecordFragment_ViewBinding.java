/*
 * Binds the fragment's five view fields by looking up their ids in the given root view and casting
 * each to its expected type. findRequiredViewAsType fails when an id is missing or has the wrong
 * type, and its message names the field. unbind nulls every field and the target, so it works once
 * and throws on a second call. Because of this clearing, the fragment's network callback checks
 * mLayoutTvCount for null.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class PrescriptionRecordFragment_ViewBinding implements Unbinder {
    private PrescriptionRecordFragment target;

    @UiThread
    public PrescriptionRecordFragment_ViewBinding(PrescriptionRecordFragment target, View source) {
        this.target = target;

        target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
        target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
        target.mLayoutInfoView = Utils.findRequiredViewAsType(source, R.id.layout_info_view, "field 'mLayoutInfoView'", RelativeLayout.class);
        target.mLayoutTvTime = Utils.findRequiredViewAsType(source, R.id.layout_tv_time, "field 'mLayoutTvTime'", TextView.class);
        target.mLayoutTvCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_count, "field 'mLayoutTvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrescriptionRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first is what makes a repeated unbind hit the guard above instead of
        // clearing the fields twice.
        this.target = null;

        target.mLayoutListview = null;
        target.mLayoutNullDataView = null;
        target.mLayoutInfoView = null;
        target.mLayoutTvTime = null;
        target.mLayoutTvCount = null;
    }
}

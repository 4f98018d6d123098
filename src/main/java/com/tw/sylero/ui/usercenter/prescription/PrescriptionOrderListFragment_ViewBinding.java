/*
 * Connects the fragment's five view fields to views in its inflated layout, and clears them again
 * later. The constructor looks up each view by ID under the given root and casts it to the field's
 * type. unbind empties the fields so the fragment stops holding the views, which is why the
 * fragment's network callback checks its count label for null.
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

public class PrescriptionOrderListFragment_ViewBinding implements Unbinder
{
    private PrescriptionOrderListFragment target;

    @UiThread
    public PrescriptionOrderListFragment_ViewBinding(PrescriptionOrderListFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws when the ID is missing or the view has a different type;
        // the quoted field text names the field in that error.
        target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'",
                PullToRefreshListView.class);
        target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field " +
                "'mLayoutNullDataView'", NormalNullDataView.class);
        target.mLayoutInfoView = Utils.findRequiredViewAsType(source, R.id.layout_info_view, "field" +
                " 'mLayoutInfoView'", RelativeLayout.class);
        target.mLayoutTvTime = Utils.findRequiredViewAsType(source, R.id.layout_tv_time, "field 'mLayoutTvTime'",
                TextView.class);
        target.mLayoutTvCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_count, "field 'mLayoutTvCount'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PrescriptionOrderListFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call finds it empty
        // and throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLayoutListview = null;
        target.mLayoutNullDataView = null;
        target.mLayoutInfoView = null;
        target.mLayoutTvTime = null;
        target.mLayoutTvCount = null;
    }
}

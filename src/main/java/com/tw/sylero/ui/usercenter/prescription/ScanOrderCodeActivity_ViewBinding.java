/*
 * Finds the container, tooltip and manual-entry button for a ScanOrderCodeActivity, and nulls them
 * again on unbind.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;

public class ScanOrderCodeActivity_ViewBinding implements Unbinder {
	private ScanOrderCodeActivity target;

	@UiThread
	public ScanOrderCodeActivity_ViewBinding(ScanOrderCodeActivity target) {
		// Uses the window's decor view as the search root, so the layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ScanOrderCodeActivity_ViewBinding(ScanOrderCodeActivity target, View source) {
		this.target = target;

		// Each lookup throws if its id is absent or has the wrong type. The quoted field name
		// appears in that error message.
		target.mFlMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'mFlMyContainer'", FrameLayout.class);
		target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
		target.mLayoutTvInputOrdercode = Utils.findRequiredViewAsType(source, R.id.layout_tv_input_ordercode, "field 'mLayoutTvInputOrdercode'", RoundTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ScanOrderCodeActivity target = this.target;
		// The target is nulled before the views, so unbinding twice throws instead of running
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mFlMyContainer = null;
		target.mLayoutTvTooltip = null;
		target.mLayoutTvInputOrdercode = null;
	}
}

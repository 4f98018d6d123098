/*
 * Finds the container and tooltip views for a ScanBarCodeActivity and clears them again.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;

public class ScanBarCodeActivity_ViewBinding implements Unbinder {
	private ScanBarCodeActivity target;

	@UiThread
	public ScanBarCodeActivity_ViewBinding(ScanBarCodeActivity target) {
		// Looks the views up under the activity window's decor view, so setContentView must
		// already have run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ScanBarCodeActivity_ViewBinding(ScanBarCodeActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has a different type. The
		// quoted field name goes into that error.
		target.mFlMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'mFlMyContainer'", FrameLayout.class);
		target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ScanBarCodeActivity target = this.target;
		// Clearing target before the fields makes a second unbind fail here instead of silently
		// doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mFlMyContainer = null;
		target.mLayoutTvTooltip = null;
	}
}

/*
 * Binds the activity's single empty-data view field and clears it in unbind. The one-argument
 * constructor uses the window's decor view as the root, so the id is searched across the whole
 * window. unbind nulls the target, so a second call throws IllegalStateException.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class RecognizeFailedActivity_ViewBinding implements Unbinder {
    private RecognizeFailedActivity target;

    @UiThread
    public RecognizeFailedActivity_ViewBinding(RecognizeFailedActivity target) {
        // Delegates to the two-argument constructor, with the decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecognizeFailedActivity_ViewBinding(RecognizeFailedActivity target, View source) {
        this.target = target;

        target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecognizeFailedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutNullDataView = null;
    }
}

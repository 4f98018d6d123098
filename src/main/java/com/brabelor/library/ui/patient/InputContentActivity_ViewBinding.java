/*
 * Links the seven @BindView fields of InputContentActivity to views found by id, and clears them
 * again in unbind. The one-argument constructor searches the activity's whole window decor view;
 * the two-argument form searches any root it is given. Every lookup is required and checked
 * against its type, so a missing id or a wrong view class throws during construction, naming the
 * field in the message. unbind sets the fields to null, and a second call throws
 * IllegalStateException because target is already cleared.
 */
package com.brabelor.library.ui.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;

public class InputContentActivity_ViewBinding implements Unbinder {
    private InputContentActivity target;

    @UiThread
    public InputContentActivity_ViewBinding(InputContentActivity target) {
        // The decor view is the root of the window, so the lookups cover the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputContentActivity_ViewBinding(InputContentActivity target, View source) {
        this.target = target;

        target.mLayoutEtContent = Utils.findRequiredViewAsType(source, R.id.layout_et_content, "field 'mLayoutEtContent'", EditText.class);
        target.mLayoutTvClear = Utils.findRequiredViewAsType(source, R.id.layout_tv_clear, "field 'mLayoutTvClear'", TextView.class);
        target.mLayoutTvCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_count, "field 'mLayoutTvCount'", TextView.class);
        target.mLayoutTvQuickInput = Utils.findRequiredViewAsType(source, R.id.layout_tv_quick_input, "field 'mLayoutTvQuickInput'", TextView.class);
        target.mLayoutTagFlow = Utils.findRequiredViewAsType(source, R.id.layout_tag_flow, "field 'mLayoutTagFlow'", TagFlowLayout.class);
        target.mLayoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'mLayoutEdit'", LinearLayout.class);
        target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputContentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail the check above.
        this.target = null;

        target.mLayoutEtContent = null;
        target.mLayoutTvClear = null;
        target.mLayoutTvCount = null;
        target.mLayoutTvQuickInput = null;
        target.mLayoutTagFlow = null;
        target.mLayoutEdit = null;
        target.mLayoutScrollView = null;
    }
}

/*
 * Looks up MedicineTagsActivity's add row and swipe list by id, assigns them to its fields, and
 * clears both on unbind. A missing or wrongly typed view makes binding fail, and a second unbind
 * throws.
 */
package com.brabelor.library.ui.usercenter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.swipelistview.SwipeMenuListView;
import com.brabelor.library.R;

public class MedicineTagsActivity_ViewBinding implements Unbinder {
    private MedicineTagsActivity target;

    @UiThread
    public MedicineTagsActivity_ViewBinding(MedicineTagsActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicineTagsActivity_ViewBinding(MedicineTagsActivity target, View source) {
        this.target = target;
        target.mLayoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'mLayoutAdd'", LinearLayout.class);
        target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", SwipeMenuListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicineTagsActivity target = this.target;
        // Clearing target first means a repeated unbind reaches this check and throws instead of
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLayoutAdd = null;
        target.mLayoutListView = null;
    }
}

/*
 * Binds the menu dialog's list view and cancel text by ID from a root view into the dialog's
 * fields, and nulls them on unbind. When only the dialog is given, the window's decor view serves
 * as the root, so the content must be set before this runs.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class BottomMenuListDialog_ViewBinding implements Unbinder {
  private BottomMenuListDialog target;

  @UiThread
  public BottomMenuListDialog_ViewBinding(BottomMenuListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomMenuListDialog_ViewBinding(BottomMenuListDialog target, View source) {
    this.target = target;

    target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", ListView.class);
    target.mLayoutTvCancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'mLayoutTvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomMenuListDialog target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListView = null;
    target.mLayoutTvCancel = null;
  }
}

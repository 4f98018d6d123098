/*
 * Looks up the dialog's list view and title view by ID in a root view and assigns them to the
 * dialog's fields; unbind clears them again. The one-argument constructor uses the window's decor
 * view as the root, so the views must already be in the window.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTitleView;
import com.brabelor.library.R;

public class BottomListDialog_ViewBinding implements Unbinder {
  private BottomListDialog target;

  @UiThread
  public BottomListDialog_ViewBinding(BottomListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomListDialog_ViewBinding(BottomListDialog target, View source) {
    this.target = target;

    target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", ListView.class);
    target.mLayoutTitleView = Utils.findRequiredViewAsType(source, R.id.layout_title_view, "field 'mLayoutTitleView'", NormalTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomListDialog target = this.target;
    // A second unbind throws instead of passing silently, since target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListView = null;
    target.mLayoutTitleView = null;
  }
}

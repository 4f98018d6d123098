/*
 * Looks up the two ListViews that ChoiceDoctorDepartmentActivity declares, by id under a root
 * view, and unbind clears them again.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;

public class ChoiceDoctorDepartmentActivity_ViewBinding implements Unbinder {
  private ChoiceDoctorDepartmentActivity target;

  @UiThread
  public ChoiceDoctorDepartmentActivity_ViewBinding(ChoiceDoctorDepartmentActivity target) {
    // Uses the window's decor view as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceDoctorDepartmentActivity_ViewBinding(ChoiceDoctorDepartmentActivity target,
      View source) {
    this.target = target;

    // Throws if either id is missing or is not a ListView, naming the field in the message.
    target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", ListView.class);
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_listView2, "field 'mLayoutGridView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceDoctorDepartmentActivity target = this.target;
    // Only the first unbind call succeeds; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields stops the activity from keeping the list views after unbinding.
    target.mLayoutListView = null;
    target.mLayoutGridView = null;
  }
}

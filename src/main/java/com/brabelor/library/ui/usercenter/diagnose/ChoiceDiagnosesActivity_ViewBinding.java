/*
 * Binds the activity's required list view from the given root when constructed and clears that
 * field on unbind. Each instance serves one target and can be unbound only once.
 */
package com.brabelor.library.ui.usercenter.diagnose;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class ChoiceDiagnosesActivity_ViewBinding implements Unbinder {
  private ChoiceDiagnosesActivity target;

  @UiThread
  public ChoiceDiagnosesActivity_ViewBinding(ChoiceDiagnosesActivity target) {
    // The decor view is used as the root, so the layout must already be on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceDiagnosesActivity_ViewBinding(ChoiceDiagnosesActivity target, View source) {
    this.target = target;

    target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", DiagnoseListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceDiagnosesActivity target = this.target;
    // The first unbind nulls target, so repeating it throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListView = null;
  }
}

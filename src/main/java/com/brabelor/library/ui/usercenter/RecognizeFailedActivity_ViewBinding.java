/*
 * Binds the activity's required null-data view when constructed and clears that field again on
 * unbind. Each binding instance serves one target and can be unbound only once.
 */
package com.brabelor.library.ui.usercenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class RecognizeFailedActivity_ViewBinding implements Unbinder {
  private RecognizeFailedActivity target;

  @UiThread
  public RecognizeFailedActivity_ViewBinding(RecognizeFailedActivity target) {
    // The whole window decor view is the search root, so the activity's layout must already be set
    // before this constructor runs.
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
    // The first unbind nulls target, so a second call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutNullDataView = null;
  }
}

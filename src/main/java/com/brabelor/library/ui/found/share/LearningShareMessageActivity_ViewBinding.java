/*
 * Binds the two views that LearningShareMessageActivity marks with @BindView, and clears those
 * fields again on unbind.
 */
package com.brabelor.library.ui.found.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class LearningShareMessageActivity_ViewBinding implements Unbinder {
  private LearningShareMessageActivity target;

  @UiThread
  public LearningShareMessageActivity_ViewBinding(LearningShareMessageActivity target) {
    // Without an explicit source view, every lookup runs against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningShareMessageActivity_ViewBinding(LearningShareMessageActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes
    // findRequiredViewAsType fail with the field name in its message.
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningShareMessageActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}

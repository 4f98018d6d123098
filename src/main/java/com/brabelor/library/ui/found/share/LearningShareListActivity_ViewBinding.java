/*
 * Binds the activity's list view: the constructor finds the required RecyclerView in the given
 * root view and stores it on the activity, and unbind clears it again and may run only once.
 */
package com.brabelor.library.ui.found.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class LearningShareListActivity_ViewBinding implements Unbinder {
  private LearningShareListActivity target;

  @UiThread
  public LearningShareListActivity_ViewBinding(LearningShareListActivity target) {
    // With no root view given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningShareListActivity_ViewBinding(LearningShareListActivity target, View source) {
    this.target = target;

    target.layoutRecyclerview = Utils.findRequiredViewAsType(source, R.id.layout_recyclerview, "field 'layoutRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningShareListActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRecyclerview = null;
  }
}

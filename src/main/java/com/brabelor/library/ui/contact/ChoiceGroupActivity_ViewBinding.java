/*
 * Looks up the ListView of a ChoiceGroupActivity and stores it in its field, then clears that
 * field on unbind; a second unbind throws.
 */
package com.brabelor.library.ui.contact;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class ChoiceGroupActivity_ViewBinding implements Unbinder {
  private ChoiceGroupActivity target;

  @UiThread
  public ChoiceGroupActivity_ViewBinding(ChoiceGroupActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceGroupActivity_ViewBinding(ChoiceGroupActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the ID is missing or the view is not a ListView.
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_listview = null;
  }
}

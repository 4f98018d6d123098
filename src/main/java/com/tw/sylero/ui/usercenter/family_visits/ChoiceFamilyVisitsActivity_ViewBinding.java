/*
 * Binds ChoiceFamilyVisitsActivity's three view fields to the views with matching ids under a root
 * view, and nulls them again on unbind.
 */
package com.tw.sylero.ui.usercenter.family_visits;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;

public class ChoiceFamilyVisitsActivity_ViewBinding implements Unbinder {
  private ChoiceFamilyVisitsActivity target;

  @UiThread
  public ChoiceFamilyVisitsActivity_ViewBinding(ChoiceFamilyVisitsActivity target) {
    // With no explicit root, the window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceFamilyVisitsActivity_ViewBinding(ChoiceFamilyVisitsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has a different
    // type.
    target.mLayoutTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tooltip, "field 'mLayoutTooltip'", LinearLayout.class);
    target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", ListView.class);
    target.mLayoutTvSend = Utils.findRequiredViewAsType(source, R.id.layout_tv_send, "field 'mLayoutTvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceFamilyVisitsActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTooltip = null;
    target.mLayoutListView = null;
    target.mLayoutTvSend = null;
  }
}

/*
 * Fills the six view fields of a BaseNewFriendActivity from its layout and clears them again when
 * unbound. The constructor finds each view by resource ID, checks its type and stores it on the
 * activity. unbind may be called only once; after it, the activity holds no references to these
 * views.
 */
package com.brabelor.library.ui.contact;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.brabelor.library.R;

public class BaseNewFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound and null after unbind, which is how a second unbind call is detected.
   */
  private BaseNewFriendActivity target;

  @UiThread
  public BaseNewFriendActivity_ViewBinding(BaseNewFriendActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseNewFriendActivity_ViewBinding(BaseNewFriendActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is absent or the view has a
    // different type, so the layout and the fields must agree.
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", SwipeMenuListView.class);
    target.layout_tv_newfriend = Utils.findRequiredViewAsType(source, R.id.layout_tv_newfriend, "field 'layout_tv_newfriend'", TextView.class);
    target.layout_scrollview = Utils.findRequiredViewAsType(source, R.id.layout_scrollview, "field 'layout_scrollview'", ScrollView.class);
    target.layout_navigation_menu = Utils.findRequiredViewAsType(source, R.id.layout_navigation_menu, "field 'layout_navigation_menu'", AGNavigationView.class);
    target.layout_search = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'", RelativeLayout.class);
    target.layout_tv_search_tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_search_tooltip, "field 'layout_tv_search_tooltip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNewFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above throws on any repeated call.
    this.target = null;

    target.layout_listview = null;
    target.layout_tv_newfriend = null;
    target.layout_scrollview = null;
    target.layout_navigation_menu = null;
    target.layout_search = null;
    target.layout_tv_search_tooltip = null;
  }
}

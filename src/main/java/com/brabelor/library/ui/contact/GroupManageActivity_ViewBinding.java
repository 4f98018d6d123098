/*
 * Binds the drag-sort list of a GroupManageActivity and routes clicks on the add-group view to its
 * addGroup method. The add view is kept in a field so unbind can remove its listener. unbind
 * clears both and throws if called twice.
 */
package com.brabelor.library.ui.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.dragsortlistview.DragSortListView;
import com.brabelor.library.R;

public class GroupManageActivity_ViewBinding implements Unbinder {
  private GroupManageActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View layoutAddGroup;

  @UiThread
  public GroupManageActivity_ViewBinding(GroupManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    View view;
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", DragSortListView.class);
    view = Utils.findRequiredView(source, R.id.layout_add_group, "method 'addGroup'");
    layoutAddGroup = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not call
    // addGroup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_listview = null;

    // Removing the listener stops the view from calling into the activity after unbinding.
    layoutAddGroup.setOnClickListener(null);
    layoutAddGroup = null;
  }
}

/*
 * Binds the activity's tree view, confirm button and search bar fields by id and clears them on
 * unbind. The one-argument constructor uses the window's decor view as the search root.
 * ButterKnife's findRequiredViewAsType throws when a view is missing or has the wrong type.
 */
package com.brabelor.library.ui.contact.choicefriend;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.treeview.TreeView;
import com.brabelor.library.R;

public class ChoiceFriendsActivity_ViewBinding implements Unbinder {
  private ChoiceFriendsActivity target;

  @UiThread
  public ChoiceFriendsActivity_ViewBinding(ChoiceFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceFriendsActivity_ViewBinding(ChoiceFriendsActivity target, View source) {
    this.target = target;

    target.layout_treeview = Utils.findRequiredViewAsType(source, R.id.layout_treeview, "field 'layout_treeview'", TreeView.class);
    target.layout_btn_confirm = Utils.findRequiredViewAsType(source, R.id.layout_btn_confirm, "field 'layout_btn_confirm'", Button.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search_top, "field 'mLayoutSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceFriendsActivity target = this.target;
    // target is nulled after the first unbind, so a second call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_treeview = null;
    target.layout_btn_confirm = null;
    target.mLayoutSearch = null;
  }
}

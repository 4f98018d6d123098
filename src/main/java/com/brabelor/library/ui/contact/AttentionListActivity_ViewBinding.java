/*
 * Binds AttentionListActivity's views and its add-button click for Butter Knife. The constructor
 * looks up each id in the source view, which defaults to the window's decor view, and forwards
 * clicks to addAttention(); unbind() clears the fields and the click listener.
 */
package com.brabelor.library.ui.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.swipelistview.SwipeMenuListView;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalEmptyView;

public class AttentionListActivity_ViewBinding implements Unbinder {
  private AttentionListActivity target;

  private View layoutBtnAddAttentionView;

  @UiThread
  public AttentionListActivity_ViewBinding(AttentionListActivity target) {
    // The activity's decor view is the default root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionListActivity_ViewBinding(final AttentionListActivity target, View source) {
    this.target = target;

    View view;
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", SwipeMenuListView.class);
    // One lookup serves both the field and the click binding; the view is kept so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.layout_btn_add_attention, "field 'layout_btn_add_attention' and method 'addAttention'");
    target.layout_btn_add_attention = Utils.castView(view, R.id.layout_btn_add_attention, "field 'layout_btn_add_attention'", RoundTextView.class);
    layoutBtnAddAttentionView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one it has handled, so
    // a fast double tap opens the chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAttention();
      }
    });
    target.layout_empty_view = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layout_empty_view'", NormalEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_listview = null;
    target.layout_btn_add_attention = null;
    target.layout_empty_view = null;

    // Detaching the listener drops the button's reference to the anonymous listener that points
    // back at the activity.
    layoutBtnAddAttentionView.setOnClickListener(null);
    layoutBtnAddAttentionView = null;
  }
}

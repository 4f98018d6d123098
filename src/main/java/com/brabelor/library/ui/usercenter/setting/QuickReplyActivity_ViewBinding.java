/*
 * Binds the sortable list and add label of QuickReplyActivity to their views, and routes clicks on
 * the add-reply area to addItem. unbind undoes both.
 */
package com.brabelor.library.ui.usercenter.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.dragsortlistview.DragSortListView;
import com.brabelor.library.R;

public class QuickReplyActivity_ViewBinding implements Unbinder {
  private QuickReplyActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View layoutAddReply;

  @UiThread
  public QuickReplyActivity_ViewBinding(QuickReplyActivity target) {
    // When no source view is given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickReplyActivity_ViewBinding(final QuickReplyActivity target, View source) {
    this.target = target;

    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", DragSortListView.class);
    target.layout_tv_add_reply = Utils.findRequiredViewAsType(source, R.id.layout_tv_add_reply, "field 'layout_tv_add_reply'", TextView.class);
    // findRequiredView throws if the add-reply view is missing, and names addItem in the error.
    layoutAddReply = Utils.findRequiredView(source, R.id.layout_add_reply, "method 'addItem'");
    // A debouncing listener stops a rapid double tap from calling addItem twice.
    layoutAddReply.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickReplyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_listview = null;
    target.layout_tv_add_reply = null;

    // The listener is removed, so the view no longer holds a reference to the activity.
    layoutAddReply.setOnClickListener(null);
    layoutAddReply = null;
  }
}

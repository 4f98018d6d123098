/*
 * Wires ChatRecordActivity's views and clicks. The constructor looks up the pager text, the list
 * view and two paging buttons in a source view and stores them on the activity, and unbind later
 * clears them. The single-argument form uses the window's decor view as the source, so it must run
 * after setContentView.
 */
package com.brabelor.library.ui.chat;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class ChatRecordActivity_ViewBinding implements Unbinder {
  private ChatRecordActivity target;

  private View view7f0b0510;

  private View view7f0b04f6;

  @UiThread
  public ChatRecordActivity_ViewBinding(ChatRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRecordActivity_ViewBinding(final ChatRecordActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the field or method when the id is
    // absent or has the wrong type, so the layout must contain all four ids.
    target.layout_tv_pager = Utils.findRequiredViewAsType(source, R.id.layout_tv_pager, "field 'layout_tv_pager'", TextView.class);
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.layout_tv_previous_page, "method 'previousPage'");
    view7f0b0510 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls previousPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tv_next_page, "method 'nextPage'");
    view7f0b04f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRecordActivity target = this.target;
    // A second unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tv_pager = null;
    target.layout_listview = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view7f0b0510.setOnClickListener(null);
    view7f0b0510 = null;
    view7f0b04f6.setOnClickListener(null);
    view7f0b04f6 = null;
  }
}

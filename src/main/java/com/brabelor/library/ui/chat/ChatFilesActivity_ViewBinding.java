/*
 * Binds ChatFilesActivity's Butter Knife fields and its delete handler. The delete bar is looked
 * up once and used both as a field and as the click target for deleteImages. The grid and the
 * empty-data view are bound by type. unbind clears the fields and the listener, and it may run
 * only once.
 */
package com.brabelor.library.ui.chat;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshGridView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class ChatFilesActivity_ViewBinding implements Unbinder {
  private ChatFilesActivity target;

  private View layoutDeleteView;

  @UiThread
  public ChatFilesActivity_ViewBinding(ChatFilesActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatFilesActivity_ViewBinding(final ChatFilesActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The cast below checks that the view
    // is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layout_delete, "field 'layout_delete' and method 'deleteImages'");
    target.layout_delete = Utils.castView(view, R.id.layout_delete, "field 'layout_delete'", RelativeLayout.class);
    layoutDeleteView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps sends one delete
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteImages();
      }
    });
    target.layoutGridview = Utils.findRequiredViewAsType(source, R.id.layout_gridview, "field 'layoutGridview'", PullToRefreshGridView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFilesActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_delete = null;
    target.layoutGridview = null;
    target.layoutNullDataView = null;

    layoutDeleteView.setOnClickListener(null);
    layoutDeleteView = null;
  }
}

/*
 * Binds ChatFileEditActivity's Butter Knife fields and its click handler. The constructor looks up
 * the photo view, bottom bar and remark field in the given root, assigns them to the activity, and
 * routes clicks on the add button to addImage. unbind reverses all of this and may run only once.
 */
package com.brabelor.library.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabelor.library.R;

import uk.co.senab.photoview.PhotoView;

public class ChatFileEditActivity_ViewBinding implements Unbinder {
  private ChatFileEditActivity target;

  private View addButtonView;

  @UiThread
  public ChatFileEditActivity_ViewBinding(ChatFileEditActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatFileEditActivity_ViewBinding(final ChatFileEditActivity target, View source) {
    this.target = target;

    View view;
    target.layout_photoview = Utils.findRequiredViewAsType(source, R.id.layout_photoview, "field 'layout_photoview'", PhotoView.class);
    target.layout_bottom_view = Utils.findRequiredViewAsType(source, R.id.layout_bottom_view, "field 'layout_bottom_view'", RelativeLayout.class);
    target.layout_et_msg = Utils.findRequiredViewAsType(source, R.id.layout_et_msg, "field 'layout_et_msg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_btn_add, "method 'addImage'");
    addButtonView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps sends one remark
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFileEditActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_photoview = null;
    target.layout_bottom_view = null;
    target.layout_et_msg = null;

    // The button reference is kept only so its listener can be removed here.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}

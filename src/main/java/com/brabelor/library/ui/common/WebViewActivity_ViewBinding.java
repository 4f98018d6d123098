/*
 * Binds WebViewActivity's view fields by resource id when it is built and clears them in unbind;
 * the web view field is not bound here because the activity creates it itself.
 */
package com.brabelor.library.ui.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // For an activity the views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;
    // A missing view or one of another type throws, with the quoted field name in the message.
    target.layout_progress_bar = Utils.findRequiredViewAsType(source, R.id.layout_progress_bar, "field 'layout_progress_bar'", ProgressBar.class);
    target.mLayoutBtnAdd = Utils.findRequiredViewAsType(source, R.id.layout_btn_add, "field 'mLayoutBtnAdd'", TextView.class);
    target.mLayoutTvRefresh = Utils.findRequiredViewAsType(source, R.id.layout_tv_refresh, "field 'mLayoutTvRefresh'", RoundTextView.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.layoutWebView, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws; the target is cleared first so this binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_progress_bar = null;
    target.mLayoutBtnAdd = null;
    target.mLayoutTvRefresh = null;
    target.mLayoutError = null;
    target.mFrameLayout = null;
  }
}

/*
 * Binds the dialog's views for Butter Knife. The constructor looks up each id in the given view,
 * which defaults to the dialog window's decor view, and fills the matching WebViewDialog field;
 * unbind() sets those fields back to null.
 */
package com.brabelor.library.ui.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class WebViewDialog_ViewBinding implements Unbinder {
  private WebViewDialog target;

  @UiThread
  public WebViewDialog_ViewBinding(WebViewDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewDialog_ViewBinding(WebViewDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain every bound id. The quoted text names the field in that error.
    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
    target.mLayoutImgClose = Utils.findRequiredViewAsType(source, R.id.layout_img_close, "field 'mLayoutImgClose'", ImageView.class);
    target.mLayoutProgressBar = Utils.findRequiredViewAsType(source, R.id.layout_progress_bar, "field 'mLayoutProgressBar'", ProgressBar.class);
    target.mLayoutImgError = Utils.findRequiredViewAsType(source, R.id.layout_img_error, "field 'mLayoutImgError'", ImageView.class);
    target.mLayoutTvError = Utils.findRequiredViewAsType(source, R.id.layout_tv_error, "field 'mLayoutTvError'", TextView.class);
    target.mLayoutTvRefresh = Utils.findRequiredViewAsType(source, R.id.layout_tv_refresh, "field 'mLayoutTvRefresh'", RoundTextView.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutViewRoot = Utils.findRequiredViewAsType(source, R.id.layout_view_root, "field 'mLayoutViewRoot'", RelativeLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.layoutWebView, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewDialog target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, which its chrome client checks before it
    // updates progress.
    target.mLayoutTvTitle = null;
    target.mLayoutImgClose = null;
    target.mLayoutProgressBar = null;
    target.mLayoutImgError = null;
    target.mLayoutTvError = null;
    target.mLayoutTvRefresh = null;
    target.mLayoutError = null;
    target.mLayoutViewRoot = null;
    target.mFrameLayout = null;
  }
}

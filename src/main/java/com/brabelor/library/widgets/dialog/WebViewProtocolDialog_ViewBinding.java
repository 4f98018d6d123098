/*
 * Binds WebViewProtocolDialog's views with ButterKnife. The constructor finds each view by id,
 * casts it and stores it in the dialog's fields. unbind clears them and may run only once.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class WebViewProtocolDialog_ViewBinding implements Unbinder {
  private WebViewProtocolDialog target;

  @UiThread
  public WebViewProtocolDialog_ViewBinding(WebViewProtocolDialog target) {
    // Uses the window's decor view as the source, so the dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewProtocolDialog_ViewBinding(WebViewProtocolDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails here instead of
    // leaving the field null.
    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
    target.mLayoutWebView = Utils.findRequiredViewAsType(source, R.id.layout_webView, "field 'mLayoutWebView'", WebView.class);
    target.mLayoutTvCancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'mLayoutTvCancel'", TextView.class);
    target.mLayoutTvOk = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOk'", TextView.class);
    target.mDialogLayoutRoot = Utils.findRequiredViewAsType(source, R.id.dialog_layout_root, "field 'mDialogLayoutRoot'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewProtocolDialog target = this.target;
    // A second unbind throws. Clearing target first means the binding no longer holds the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the dialog's references to its views, the WebView among them.
    target.mLayoutTvTitle = null;
    target.mLayoutWebView = null;
    target.mLayoutTvCancel = null;
    target.mLayoutTvOk = null;
    target.mDialogLayoutRoot = null;
  }
}

/*
 * ButterKnife binding that finds the WebView with id layout_webview under a root view and assigns
 * it to the activity's layoutWebview. On unbind it clears that field and its own target, and it
 * throws if unbind is called a second time.
 */
package com.brabelor.library.ui.found;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brabelor.library.R;

public class BaseArticleDetailActivity_ViewBinding implements Unbinder {
  private BaseArticleDetailActivity target;

  @UiThread
  public BaseArticleDetailActivity_ViewBinding(BaseArticleDetailActivity target) {
    // The one-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseArticleDetailActivity_ViewBinding(BaseArticleDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here if the id is absent or the view is not a WebView.
    target.layoutWebview = Utils.findRequiredViewAsType(source, R.id.layout_webview, "field 'layoutWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutWebview = null;
  }
}

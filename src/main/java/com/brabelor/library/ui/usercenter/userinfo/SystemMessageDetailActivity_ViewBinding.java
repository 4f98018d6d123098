/*
 * Binds SystemMessageDetailActivity's WebView field by id and clears it on unbind. The
 * one-argument constructor searches the window's decor view. Calling unbind twice throws
 * IllegalStateException.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class SystemMessageDetailActivity_ViewBinding implements Unbinder {
    private SystemMessageDetailActivity target;

    @UiThread
    public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target, View source) {
        this.target = target;

        // Fails with an error naming the field if the id is absent or the view is not a WebView.
        target.layout_webView = Utils.findRequiredViewAsType(source, R.id.layout_webView, "field 'layout_webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMessageDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field, so a second unbind hits the check above.
        this.target = null;

        target.layout_webView = null;
    }
}

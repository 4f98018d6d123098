package com.ag.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 拦截 yy:// 桥接请求，页面加载完成后注入桥接脚本
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView mWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        mWebView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Tested first because RETURN_DATA also starts with SCHEME; otherwise returned queue data
        // would trigger another flush.
        if (url.startsWith(BridgeWebView.RETURN_DATA)) {
            mWebView.handlerReturnData(url);
            return true;
        }
        if (url.startsWith(BridgeWebView.SCHEME)) {
            mWebView.flushMessageQueue();
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:" + BridgeWebView.BRIDGE_JS);
    }
}

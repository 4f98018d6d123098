/*
 * Adds a top area to the single-chat screen that starts hidden and can host a JsBridge WebView,
 * and turns on forwarding for these chats. Subclasses must call initWebView only after
 * initCustomerView has bound layout_person_top; an earlier call dereferences a null field.
 * onDestroy tears the WebView down before the parent's own cleanup runs.
 */
package com.brabelor.library.ui.chat;

import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.ag.jsbridge.BridgeWebView;
import com.ag.jsbridge.BridgeWebViewClient;
import com.brabelor.library.R;

/**
 * Description :与医生的问诊聊天：顶部显示服务状态的H5横幅
 */
public abstract class BaseClinicsChatFragment extends BaseSingleChatFragment {
    /**
     * 顶部服务状态区域，拿到服务状态后显示
     */
    protected View layout_person_top;
    protected BridgeWebView layoutWebView;

    @Override
    protected void initCustomerView(View localView) {
        super.initCustomerView(localView);
        layout_person_top = localView.findViewById(R.id.layout_person_top);
        layout_person_top.setVisibility(View.GONE);
    }

    /**
     * 创建横幅WebView，H5通过JsBridge调用原生
     */
    protected void initWebView() {
        // The WebView is built on the application context rather than the fragment's, so its
        // context does not reference the hosting Activity.
        layoutWebView = new BridgeWebView(mContext.getApplicationContext());
        ((FrameLayout) layout_person_top.findViewById(R.id.layout_web_view)).addView(layoutWebView);

        WebSettings webSettings = layoutWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network, so the banner does not show cached
        // content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        layoutWebView.setWebViewClient(new BridgeWebViewClient(layoutWebView));
    }

    /**
     * 问诊聊天可转发给医生好友（见 DoctorChatFragment.shareToFriends）
     */
    @Override
    protected boolean canShareToFriends() {
        return true;
    }

    @Override
    public void onDestroy() {
        // The null check covers subclasses that never call initWebView.
        if (layoutWebView != null) {
            layoutWebView.destroyWebView();
        }
        super.onDestroy();
    }
}

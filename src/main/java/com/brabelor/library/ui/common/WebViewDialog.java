/*
 * Shows a web page in a bottom-anchored dialog. initPageView builds a BridgeWebView in code, sizes
 * the root layout and wires the close button, the settings and both clients. loadWebView must run
 * after that: it takes a WebViewParams, resets the shared cookie store, installs the params'
 * cookies and loads the URL. The WebViewClient routes links by prefix, shows and hides the
 * progress bar, and swaps in an error panel whose refresh button reloads. Dismissing the dialog
 * destroys the WebView, so a dismissed instance cannot load again.
 */
package com.brabelor.library.ui.common;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.screen.ScreenUtils;
import com.ag.jsbridge.BridgeWebView;
import com.ag.jsbridge.BridgeWebViewClient;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.model.common.CookieInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.widgets.dialog.BaseDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.Map;

public class WebViewDialog extends BaseDialog{

    @BindView(R2.id.layout_tv_title)
    TextView mLayoutTvTitle;
    @BindView(R2.id.layout_img_close)
    ImageView mLayoutImgClose;
    @BindView(R2.id.layout_progress_bar)
    ProgressBar mLayoutProgressBar;
    @BindView(R2.id.layout_img_error)
    ImageView mLayoutImgError;
    @BindView(R2.id.layout_tv_error)
    TextView mLayoutTvError;
    @BindView(R2.id.layout_tv_refresh)
    RoundTextView mLayoutTvRefresh;
    @BindView(R2.id.layout_view_root)
    RelativeLayout mLayoutViewRoot;
    @BindView(R2.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R2.id.layoutWebView)
    FrameLayout mFrameLayout;

    //web
    BridgeWebView mLayoutWebView;

    /**
     * Null until loadWebView runs. shouldOverrideUrlLoading and loadWebViewUrl both read it, so
     * pages must be loaded through loadWebView.
     */
    protected WebViewParams mWebViewParams;

    public WebViewDialog(Context context) {
        super(context, R.style.DialogNormalStyle);
    }


    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_webview;
    }

    @Override
    protected void initPageView() {
        getWindow().setGravity(Gravity.BOTTOM);

        //关闭按钮
        mLayoutImgClose.setOnClickListener(view -> dismiss());

        initWebView();

    }

    private void initWebView() {
        //WebView
        mLayoutWebView = new BridgeWebView(mContext.getApplicationContext());
        // The WebView is built on the application context, not mContext, so it does not hold the
        // dialog's context. It is added to the layoutWebView frame at runtime rather than declared
        // in the layout.
        mFrameLayout.addView(mLayoutWebView);

        // The root fills the screen height minus the status bar and the value AutoUtils gives for
        // 49. For example, 1920 - 72 - 98 = 1750 pixels when those helpers return 1920, 72 and 98.
        mLayoutViewRoot.getLayoutParams().height = ScreenUtils.getScreenHeight(mContext) - ScreenUtils.getStatusBarHeight(mContext)
                - AutoUtils.getPercentWidthSize(49);
        mLayoutProgressBar.setVisibility(View.VISIBLE);

        WebSettings webSettings = mLayoutWebView.getSettings();
        //设置自定义的UA
        String userAgent = AGSharedPreferences.getValueBySharePreference( "userAgent",mContext);
        // The stored string is appended after a space to the default user agent rather than
        // replacing it. When nothing is stored, the default is left as is.
        if (!TextUtils.isEmpty(userAgent)) {
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + userAgent);
        }
        //设置WebView是否使用缓存；
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置是否支持 Js
        webSettings.setJavaScriptEnabled(true);

        //WebView是否支持viewport属性，是否使用预览模式加载界面
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //设置DOM Storage缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        //启用应用缓存
        webSettings.setAppCacheEnabled(true);
        //应用可以有数据库
        webSettings.setDatabaseEnabled(true);
        //定位数据库路径
        String databasePath = BaseApplication.getInstance().getDir("database", Context.MODE_PRIVATE).getPath();
        // Page location data lives in the app's private database directory. Location requests
        // still go through the prompt in webChromeClient below.
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setGeolocationEnabled(true);

        //ChromeClient
        mLayoutWebView.setWebChromeClient(webChromeClient);

        // 设置WebView Client
        mLayoutWebView.setWebViewClient(new BridgeWebViewClient(mLayoutWebView) {

            //非http链接交给系统处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with this one fixed scheme prefix are consumed. Returning true keeps the
                // WebView from loading them, and nothing else happens.
                if (url.startsWith("baidumap:")) {
                    return true;
                }
                // A non-empty appControl prefix sends matching links to the appControl hook
                // instead of loading them.
                if (!TextUtils.isEmpty(mWebViewParams.appControl) && url.startsWith(mWebViewParams.appControl)) {
                    appControl(url);
                    return true;
                }
                if (url.startsWith("yy://") || url.startsWith("http")) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Any other scheme becomes an ACTION_VIEW intent in the browsable category.
                // Component and selector are cleared, so the system picks the target from action,
                // category and data alone. If no app handles it, the exception is swallowed and
                // the tap does nothing; true is returned either way.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mLayoutProgressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }


            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Each new page shows the progress bar and hides any earlier error panel. A
                // refresh from that panel therefore clears the error as soon as the reload starts.
                mLayoutProgressBar.setVisibility(View.VISIBLE);
                hideInternetErrorView();
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures show the error panel. A failing image or script inside
                // a loaded page leaves the page visible.
                if (request.isForMainFrame()) {
                    showInternetErrorView();
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, HTTPS pages may not load HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT < 21) {
            // Creates the sync manager that loadWebView uses before API 21, which is another
            // reason initWebView must run before loadWebView.
            CookieSyncManager.createInstance(mContext);
        }

        // Tearing the WebView down on dismiss means any later loadWebView call on this instance
        // reaches a destroyed WebView.
        setOnDismissListener(dialog -> destroyWebView());
    }

    private void destroyWebView() {
        if (mLayoutWebView != null) {
            // The WebView is removed from its parent before anything is destroyed. Then loading
            // stops, BridgeWebView's own destroyWebView runs, and history, child views and the
            // native WebView are released in that order.
            ViewParent parent = mLayoutWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mLayoutWebView);
            }
            mLayoutWebView.stopLoading();
            mLayoutWebView.destroyWebView();
            mLayoutWebView.clearHistory();
            mLayoutWebView.removeAllViews();
            mLayoutWebView.destroy();
        }
    }

    /**
     * Receives links that start with mWebViewParams.appControl. It is empty here, so such links
     * are consumed without effect unless a subclass overrides it.
     */
    protected void appControl(String url) {
    }

    protected void loadWebViewUrl(WebView webView, String url) {
        // Without a referer, only the URL is loaded. Otherwise a Referer header carrying
        // mWebViewParams.referer is sent with this first request only, not with later navigations
        // inside the page.
        if (TextUtils.isEmpty(mWebViewParams.referer)) {
            webView.loadUrl(url);
        }else{
            //添加Refer
            Map<String,String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer",mWebViewParams.referer);
            webView.loadUrl(url,extraHeaders);
        }
    }

    /**
     * Needs initPageView to have run, since it uses the title view and mLayoutWebView. An empty
     * title keeps whatever the layout shows.
     */
    public void loadWebView(WebViewParams webViewParams) {
        this.mWebViewParams = webViewParams;
        if(!TextUtils.isEmpty(mWebViewParams.title)){
            mLayoutTvTitle.setText(mWebViewParams.title);
        }


        // CookieManager is shared by the whole process, so clearing every cookie here also clears
        // cookies of other WebViews in the app. Each load starts with only the params' cookies.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();//移除
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mLayoutWebView, true);
        }

        // Each entry is written for the page URL as name=value followed directly by the attribute
        // string. For example, Key "token" and Value "abc" give "token=abc" plus cookieAttrs. A
        // null or empty list sets nothing.
        if (mWebViewParams.cookies != null && mWebViewParams.cookies.size() > 0) {
            //设置cookie的域名, 任意路径设置cookie
            final String cookieAttrs = WebViewActivity.getCookieAttributes(mWebViewParams.url);
            //遍历mWebViewParams.cookies 添加cookie
            for (CookieInfo cookieInfo : mWebViewParams.cookies) {
                String key = cookieInfo.Key;
                String value = cookieInfo.Value;
                cookieManager.setCookie(mWebViewParams.url, key + "=" + value + cookieAttrs);
            }
        }

        // Cookies are flushed (API 21 and up) or synced (older) before loadUrl, so the first
        // request already carries them.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
        boolean mRegisterJS = mWebViewParams.mRegisterJS;
        //加载页面
        loadWebViewUrl(mLayoutWebView, mWebViewParams.url);
    }

    public void reloadWebView() {
        mLayoutWebView.reload();
    }

    //正常加载时隐藏“无网络显示界面”
    private void hideInternetErrorView() {
        mLayoutError.setVisibility(View.GONE);
    }

    //出现网络错误，服务器错误 弹出“无网络显示界面”
    private void showInternetErrorView() {
        mLayoutError.setVisibility(View.VISIBLE);
        // The listener is set again on every error. It reloads the current page, and onPageStarted
        // then hides the panel.
        mLayoutTvRefresh.setOnClickListener(view -> {
            mLayoutWebView.reload();
        });
    }


    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The progress bar field is null once the view binding has been unbound; progress
            // arriving after that is ignored.
            if(mLayoutProgressBar!=null){
                mLayoutProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if(null!=callback)
            {
                // OK grants location to this origin; Cancel, or backing out, denies it. The last
                // argument false means the answer is not remembered, so the page asks again next
                // time.
                new AlertDialog.Builder(mContext)
                        .setTitle(origin)
                        .setMessage("允许该网页获取您的位置信息？")
                        .setPositiveButton(android.R.string.ok, (d, w) -> callback.invoke(origin, true, false))
                        .setNegativeButton(android.R.string.cancel, (d, w) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(d -> callback.invoke(origin, false, false))
                        .show();
            }
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    };
}

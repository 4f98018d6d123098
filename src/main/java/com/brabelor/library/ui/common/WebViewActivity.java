/*
 * Shows a web page described by a WebViewParams taken from the launching intent, inside a
 * bridge-enabled web view that is built at runtime and added to a frame layout. initPageView reads
 * the params and, when they carry a non-empty url, sets up settings, cookies, clients and optional
 * bridge handlers before loading; otherwise the activity finishes. The web view client routes each
 * navigation: URLs starting with the params' appControl prefix go to the overridable appControl
 * hook, bridge and http(s) URLs stay in the page, and other schemes are handed to the system as
 * ACTION_VIEW intents. Page and chrome callbacks drive the progress bar, the title and the error
 * overlay, and onDestroy detaches and destroys the web view.
 */
package com.brabelor.library.ui.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.jsbridge.BridgeWebView;
import com.ag.jsbridge.BridgeWebViewClient;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.model.common.CookieInfo;
import com.brabelor.library.model.common.JumpWXXCXReq;
import com.brabelor.library.model.common.NativeAlertReq;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ShareHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewActivity extends BaseActivity {
    @BindView(R2.id.layout_progress_bar)
    ProgressBar layout_progress_bar;
    @BindView(R2.id.layout_btn_add)
    protected TextView mLayoutBtnAdd;

    @BindView(R2.id.layout_tv_refresh)
    protected RoundTextView mLayoutTvRefresh;

    @BindView(R2.id.layout_error)
    protected LinearLayout mLayoutError;

    /**
     * Not bound by ButterKnife: it is created in initWevViewAndLoad, so it stays null when
     * initView finishes early, which is why onResume, destroyWebView and registerJSMethod check
     * it.
     */
    protected BridgeWebView layout_webView;

    @BindView(R2.id.layoutWebView)
    FrameLayout mFrameLayout;
    protected WebViewParams mWebViewParams;

    /**
     * The "Key_Object" key must match the one initView reads back with BundleHelper.
     */
    public static Bundle setBundle(WebViewParams mWebViewParams) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", mWebViewParams);
        return bundle;
    }

    public static void showActivity(Activity activity, WebViewParams mWebViewParams) {
        // Starts the page for a result with request code 1, with the params bundle nested under
        // the "Key_Bundle" extra.
        AGActivity.showActivityForResult(activity, WebViewActivity.class, 1, "Key_Bundle", setBundle(mWebViewParams));
    }

    public static void showActivity(Fragment fragment, WebViewParams mWebViewParams) {
        AGActivity.showActivityForResult(fragment, WebViewActivity.class, 1, "Key_Bundle", setBundle(mWebViewParams));
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        initView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    private void initView() {
        mWebViewParams = (WebViewParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // Missing params or an empty url close the page before any web view exists.
        if (mWebViewParams == null || TextUtils.isEmpty(mWebViewParams.url)) {
            finishActivity();
            return;
        }
        initWevViewAndLoad();
    }

    protected void initWevViewAndLoad() {
        // Built from the application context rather than this activity.
        layout_webView = new BridgeWebView(getApplicationContext());
        mFrameLayout.addView(layout_webView);
        //设置标题
        if (!TextUtils.isEmpty(mWebViewParams.title)) {
            mNormalTitleView.setTitleName(mWebViewParams.title);
        }
        // The share button appears only when the params carry share request data.
        if (mWebViewParams.shareRequestParams != null) {
            mNormalTitleView.setRightImage(R.mipmap.navigationbar_study);
            mNormalTitleView.setRightImageClick(view -> {
                ShareHelper.getInstance().share(this, mWebViewParams.shareRequestParams);
            });
        }
        layout_progress_bar.setVisibility(View.VISIBLE);
        WebSettings webSettings = layout_webView.getSettings();
        // A stored user agent suffix is appended after a space, so a default agent D with stored
        // value S becomes "D S".
        String str = AGSharedPreferences.getValueBySharePreference("userAgent", BaseApplication.getInstance());
        if (!TextUtils.isEmpty(str)) {
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + str);
        }

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", 0).getPath());
        webSettings.setGeolocationEnabled(true);
        layout_webView.setWebChromeClient(webChromeClient);
        layout_webView.setWebViewClient(new BridgeWebViewClient(layout_webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true here means the link is neither loaded in the page nor passed to
                // the system.
                if (url.startsWith("baidumap:")) return true;
                // This is checked before the http test, so an appControl prefix that itself starts
                // with "http" still reaches the hook instead of loading.
                if (!TextUtils.isEmpty(mWebViewParams.appControl) && url.startsWith(mWebViewParams.appControl)) {
                    //判断解析URL和规则匹配
                    appControl(url);
                    return true;
                }
                if (url.startsWith("yy://") || url.startsWith("http")) return super.shouldOverrideUrlLoading(view, url);
                // Any other scheme is offered to the system; when no app can open it the exception
                // is ignored and the page stays put.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                layout_progress_bar.setVisibility(View.GONE);
                // The page's own title is used only when the params supplied none.
                if (TextUtils.isEmpty(mWebViewParams.title)) {
                    mNormalTitleView.setTitleName(StringUtils.SafeString(view.getTitle()));
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new page load shows the progress bar again and hides a previous error
                // overlay.
                layout_progress_bar.setVisibility(View.VISIBLE);
                hideInternetErrorView();
                super.onPageStarted(view, url, favicon);
            }

            // Only a failed main-frame load shows the overlay; failed images or scripts leave the
            // page visible.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    showInternetErrorView();
                }
            }

        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Before API 21 CookieSyncManager must exist before CookieManager cookies can be synced
        // below.
        if (Build.VERSION.SDK_INT < 21) {
            //创建同步娘相关
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);//开启cookie
        // Cookies from earlier sessions are wiped each time this page opens, so only those from
        // the params and the loaded site remain.
        cookieManager.removeSessionCookie();// 移除
        cookieManager.removeAllCookie();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(layout_webView, true);//开启第三方cookie
        }
        //设置Cookie
        if (mWebViewParams.cookies != null && mWebViewParams.cookies.size() > 0) {
            String cookieAttrs = getCookieAttributes(mWebViewParams.url);
            for (CookieInfo cookieInfo : mWebViewParams.cookies) {
                String key = cookieInfo.Key;
                String value = cookieInfo.Value;
                cookieManager.setCookie(mWebViewParams.url, key + "=" + value + cookieAttrs);
            }
        }
        //同步cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
        // Bridge handlers are registered only when the params ask for them, and before the first
        // load.
        if (mWebViewParams.mRegisterJS) {
            registerJSMethod();
        }
        loadWebViewUrl(layout_webView, mWebViewParams.url);
    }

    /**
     * Empty hook for subclasses; it receives the full URL that matched the appControl prefix.
     */
    protected void appControl(String url) {
    }

    protected void loadWebViewUrl(WebView webView, String url) {
        // A Referer header is sent only on this first load, not on later navigations inside the
        // page.
        if (TextUtils.isEmpty(mWebViewParams.referer)) {
            webView.loadUrl(url);
        } else {
            Map<String, String> extraHead = new HashMap<>();
            extraHead.put("Referer", mWebViewParams.referer);//手动添加请求头参数
            webView.loadUrl(url, extraHead);
        }
    }

    /**
     * Valid only after initWevViewAndLoad has created the web view.
     */
    protected void reloadWebView() {
        layout_webView.reload();
    }

    /**
     * 隐藏没有网络提醒
     */
    private void hideInternetErrorView() {
        mLayoutError.setVisibility(View.GONE);
    }

    /**
     * 显示没有网络提醒
     */
    private void showInternetErrorView() {
        mLayoutError.setVisibility(View.VISIBLE);
        // The refresh listener reloads the current URL and is set again each time the overlay
        // appears.
        mLayoutTvRefresh.setOnClickListener(view -> layout_webView.reload());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (layout_webView != null) {
            String mCurrentUrl = layout_webView.getUrl();
            if (!TextUtils.isEmpty(mCurrentUrl)) {
                // On return to the foreground, pages from the two listed hosts get their
                // YSS_JS_Become_Active function called.
                if (mCurrentUrl.contains("http://m.webapp-one.example") || mCurrentUrl.contains("http://app.webapp-two.example")) {
                    layout_webView.loadUrl("javascript:YSS_JS_Become_Active();");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        destroyWebView();
        super.onDestroy();
    }

    private void destroyWebView() {
        if (layout_webView != null) {
            // The view is removed from its parent before it is stopped and destroyed.
            ViewParent parent = layout_webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(layout_webView);
            }

            layout_webView.stopLoading();
            layout_webView.destroyWebView();
            layout_webView.clearHistory();

            layout_webView.removeAllViews();
            layout_webView.destroy();
        }
    }

    protected void registerJSMethod() {
        if (layout_webView == null) return;
        // Replies to the page with an empty string and does nothing else.
        layout_webView.registerHandler("YSS_Native_Reload", (data, function) -> function.onCallBack(""));
        // Closes the page, then answers the bridge callback.
        layout_webView.registerHandler("YSS_Native_Pop", (data, function) -> {
            finishActivity();
            function.onCallBack("");
        });
        layout_webView.registerHandler("YSS_Native_Alert", (data, function) -> {
            // Empty or unparseable data returns without calling function, so the page's callback
            // never fires; the same holds for every reply of this handler.
            if (TextUtils.isEmpty(data)) return;
            NativeAlertReq alertReq = new Gson().fromJson(data, NativeAlertReq.class);
            if (alertReq == null) return;
            // OK closes the page; cancel does nothing, and with no cancel text and back dismissal
            // off, OK is the way out.
            ConfirmDialog confirmDialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onOKClick() {
                    finishActivity();
                }

                @Override
                public void onCancelClick() {
                }
            });
            confirmDialog.show();
            confirmDialog.setTitle(alertReq.getTitle());
            confirmDialog.setMsg(alertReq.getMessage());
            confirmDialog.setCancelText(null);
            confirmDialog.setOKText("确定");
            confirmDialog.setBackCancel(false);
            confirmDialog.setCancelDismiss(false);
        });
        // Parses the request and passes its user name, path and mini program type to
        // AppHelper.goToWXXCX, without replying to the page.
        layout_webView.registerHandler("YSS_Native_JumpWXXCX", (data, function) -> {
            if (TextUtils.isEmpty(data)) return;
            JumpWXXCXReq jumpWXXCX = new Gson().fromJson(data, JumpWXXCXReq.class);
            if (jumpWXXCX == null) return;
            AppHelper.goToWXXCX(mContext, jumpWXXCX.getUserName(), jumpWXXCX.getPath(), jumpWXXCX.getMiniProgramType());
        });
    }

    /**
     * The attributes appended to each cookie of the page: its top domain when there is one, and
     * every path, e.g. "; domain=example.com; path=/".
     */
    public static String getCookieAttributes(String url) {
        String topDomain = getTopDomain(url);
        // When no top domain is found the domain part is dropped, giving "; path=/" alone.
        return (topDomain != null ? String.format("; domain=%s", topDomain) : "") + "; path=/";
    }

    public static String getTopDomain(String url) {
        try {
            URL HostUrL = new URL(url);
            String host = HostUrL.getHost().toLowerCase();//获取主机名
            // The two-level suffixes come first in the alternation, so "a.example.com.cn" yields
            // "example.com.cn" rather than "example.com".
            Pattern pattern = Pattern.compile("[^\\.]+(\\.com\\.cn|\\.net\\.cn|\\.org\\.cn|\\.gov\\.cn|\\.com|\\.net|\\.cn|\\.org|\\.cc|\\.me|\\.tel|\\.mobi|\\.asia|\\.biz|\\.info|\\.name|\\.tv|\\.hk|\\.公司|\\.中国|\\.网络)");
            Matcher matcher = pattern.matcher(host);
            // Returns on the first match, so the leftmost label followed by a listed suffix wins.
            while (matcher.find()) {
                return matcher.group();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Created with the activity and attached to the web view in initWevViewAndLoad.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (layout_progress_bar != null) {
                layout_progress_bar.setProgress(newProgress);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The dialog answers the request: OK grants, cancel denies, and retain is false, so
            // the site is asked again next time.
            if (callback != null) {
                ConfirmDialog locationDialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
                    @Override
                    public void onOKClick() {
                        callback.invoke(origin, true, false);
                    }

                    @Override
                    public void onCancelClick() {
                        callback.invoke(origin, false, false);
                    }
                });
                locationDialog.show();
                locationDialog.setTitle("位置信息");
                locationDialog.setMsg(StringUtils.SafeString(origin) + " 请求获取您的位置信息");
                locationDialog.setCancelText("拒绝");
                locationDialog.setOKText("允许");
            }
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    };
}

/*
 * Bottom-anchored dialog that loads a given page in a BridgeWebView built in code. The page drives
 * native actions through named bridge handlers: closing the dialog, asking the listener to
 * refresh, finishing PrescriptionDetailActivity, calling AppHelper.goToWXXCX, or showing an alert.
 * onCreate runs on the first show and builds the web view, cookies and handlers, so show(url) must
 * show the dialog before it loads anything. Any dismissal, whether from a handler's cancel or the
 * back key, runs onDestroy and tears the web view down. reload and pause let a host resume and
 * pause the web view and its timers.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.screen.ScreenUtils;
import com.ag.common.ui.AGViewUtil;
import com.ag.jsbridge.BridgeHandler;
import com.ag.jsbridge.BridgeWebView;
import com.ag.jsbridge.BridgeWebViewClient;
import com.ag.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.tw.sylero.R;
import com.brabelor.library.model.common.JumpWXXCXReq;
import com.brabelor.library.model.common.NativeAlertReq;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

public class PrescriptionPayWebDialog extends Dialog
{

    @BindView(R.id.layout_view_root)
    RelativeLayout mLayoutViewRoot;

    /**
     * Not bound by ButterKnife: initWebView creates it and adds it to mFrameLayout, so it stays
     * null until onCreate has run.
     */
    BridgeWebView mDialogWebview;
    @BindView(com.brabelor.library.R.id.layoutWebView)
    FrameLayout mFrameLayout;
    private Context mContext;
    private String mUrl;
    /**
     * Optional listener; only the YSS_Native_Reload handler uses it, after a null check.
     */
    PrescriptionPayWebDialog.OnPayWebListener mOnPayWebListener;

    public PrescriptionPayWebDialog(@NonNull Context context)
    {
        // The bottom style, together with the gravity set in onCreate, places the dialog at the
        // screen's bottom edge.
        super(context, R.style.DialogBottomStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prescription_pay_web);
        // Binding must follow setContentView so the layout's views exist.
        ButterKnife.bind(this);

        getWindow().setGravity(Gravity.BOTTOM);
        AGViewUtil.setDialogWindow(getWindow());
        // Touches outside do not close the dialog; back presses are handled in onKeyDown.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        initDialog();
    }

    private void initDialog()
    {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The height equals the screen width, whatever the screen height; for example, 1080 pixels
        // on a screen 1080 pixels wide.
        params.height = ScreenUtils.getScreenWidth(mContext);
        getWindow().setAttributes(params);

        // The web view must exist before handlers can be registered on it.
        initWebView();
        registerJSMethod();
        // Every dismissal, including those caused by cancel, destroys the web view.
        setOnDismissListener(dialogInterface ->
        {
            PrescriptionPayWebDialog.this.onDestroy();
        });
    }

    private void initWebView()
    {
        // Built with the application context rather than the dialog's context, then attached to
        // the bound container.
        mDialogWebview = new BridgeWebView(mContext.getApplicationContext());
        mFrameLayout.addView(mDialogWebview);
        WebSettings webSetting = mDialogWebview.getSettings();
        // With the cache off, every load goes to the network.
        webSetting.setCacheMode(webSetting.LOAD_NO_CACHE);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);

        // A stored userAgent preference is appended to the default agent after a space; a missing
        // or empty value leaves the default unchanged.
        String strUserAgent = AGSharedPreferences.getValueBySharePreference("userAgent", mContext);
        if (!TextUtils.isEmpty(strUserAgent))
        {
            webSetting.setUserAgentString(webSetting.getUserAgentString() + " " + strUserAgent);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // On API 21 and above, HTTP resources inside an HTTPS page are blocked.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mDialogWebview.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);
            }
        });

        mDialogWebview.setWebViewClient(new BridgeWebViewClient(mDialogWebview)
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                Log.v("PrescriptionPayWeb", url);
                if (url.startsWith("yy://") || url.startsWith("http"))
                {//协议时、href超链接
                    return super.shouldOverrideUrlLoading(view, url);
                }
                else
                {//其它协议跳转
                    try
                    {
                        // An implicit browsable VIEW intent; clearing the component and selector
                        // leaves resolution to the system's normal intent matching.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        mContext.startActivity(intent);
                    }
                    catch (ActivityNotFoundException ignored)
                    {
                    }
                    // Returning true stops the web view from loading the scheme itself, even when
                    // no app could handle it and the exception was ignored.
                    return true;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                Log.v("PrescriptionPay-start", url);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                Log.v("PrescriptionPay-finish", url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
        initWebCookies();
    }

    private void initWebCookies()
    {
        WebSettings webSettings = mDialogWebview.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Before API 21, CookieSyncManager must be created before the sync call further down.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            CookieSyncManager.createInstance(mContext);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session and stored cookies are cleared each time the web view is built, so the page
        // starts with no cookies.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {//设置支持跨域访问
            // On API 21 and above, third-party cookies are accepted for this web view.
            cookieManager.setAcceptThirdPartyCookies(mDialogWebview, true);
        }
        // Writes cookie changes to storage: flush on API 21 and above, sync on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            CookieManager.getInstance().flush();
        }
        else
        {
            CookieSyncManager.getInstance().sync();
        }
    }

    private void registerJSMethod()
    {
        // Messages with no handler name reach this default handler, which does nothing and never
        // calls back.
        mDialogWebview.setDefaultHandler(new BridgeHandler()
        {

            @Override
            public void handler(String data, CallBackFunction function)
            {

            }
        });
        // Handlers that close the dialog call cancel, which dismisses it and so runs onDestroy
        // through the dismiss listener.
        mDialogWebview.registerHandler("YSS_Native_CloseWindows", (data, function) ->
        {
            //响应原生事件
            cancel();
            function.onCallBack("");
        });
        mDialogWebview.registerHandler("YSS_Native_Reload", (data, function) ->
        {
            //响应原生事件
            cancel();
            // The listener is told to refresh only after the dialog has been cancelled.
            if (mOnPayWebListener != null)
            {
                mOnPayWebListener.onRefreshView();
            }
            function.onCallBack("");
        });
        mDialogWebview.registerHandler("YSS_Native_Pop", (data, function) ->
        {
            //响应原生事件
            cancel();
            // Also finishes the detail activity through the activity helper, closing that screen
            // along with the dialog.
            ActivityHelper.getInstance().finishActivity(PrescriptionDetailActivity.class);
            function.onCallBack("");
        });
        mDialogWebview.registerHandler("YSS_Native_JumpWXXCX", (data, function) ->
        {
            // Empty data, or JSON that parses to null, returns without answering the page's
            // callback.
            if (TextUtils.isEmpty(data))
            {
                return;
            }
            Gson gson = new Gson();
            JumpWXXCXReq req = gson.fromJson(data, JumpWXXCXReq.class);
            if (req == null)
            {
                return;
            }
            // The parsed fields go straight to AppHelper.goToWXXCX, and the dialog stays open.
            AppHelper.goToWXXCX(mContext, req.getUserName(), req.getPath(), req.getMiniProgramType());
        });
        mDialogWebview.registerHandler("YSS_Native_Alert", (data, function) ->
        {
            if (TextUtils.isEmpty(data))
            {
                return;
            }
            Gson gson = new Gson();
            NativeAlertReq req = gson.fromJson(data, NativeAlertReq.class);
            if (req == null)
            {
                return;
            }
            // The alert shows the JSON title and message with 确定 as the OK text; OK closes this
            // dialog and finishes PrescriptionDetailActivity, while the cancel callback does
            // nothing.
            ConfirmDialog dialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog()
            {
                @Override
                public void onOKClick()
                {
                    cancel();
                    ActivityHelper.getInstance().finishActivity(PrescriptionDetailActivity.class);
                }

                @Override
                public void onCancelClick()
                {
                }
            });
            dialog.show();
            dialog.setTitle(req.getTitle());
            dialog.setMsg(req.getMessage());
            dialog.setCancelText(null);
            dialog.setOKText("确定");
            dialog.setBackCancel(false);
            dialog.setCancelDismiss(false);
        });
    }

    /**************************** WebView操作 ****************************/
    public void show(String url)
    {
        // show comes first because on the first call it runs onCreate, which creates
        // mDialogWebview; calling loadUrl before it would meet a null web view.
        show();
        mUrl = url;
        mDialogWebview.loadUrl(mUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event)
    {
        // Back closes both this dialog, which destroys the web view, and
        // PrescriptionDetailActivity, instead of the default cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            dismiss();
            ActivityHelper.getInstance().finishActivity(PrescriptionDetailActivity.class);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void reload()
    {
        // The null guard covers calls made before onCreate has built the web view.
        if (mDialogWebview != null)
        {
            mDialogWebview.onResume();
            // resumeTimers undoes pause's pauseTimers, which halts JavaScript timers for every web
            // view in the process; the javascript: URL then calls the page's YSS_JS_Become_Active
            // function.
            mDialogWebview.resumeTimers();
            mDialogWebview.loadUrl("javascript:YSS_JS_Become_Active()");
        }
    }

    public void pause()
    {
        if (mDialogWebview != null)
        {
            mDialogWebview.onPause();
            mDialogWebview.pauseTimers();
        }
    }

    public void onDestroy()
    {
        if (mDialogWebview != null)
        {
            // The view is detached from its parent first, so the destroyed view no longer sits in
            // the dialog's hierarchy.
            ViewParent parent = mDialogWebview.getParent();
            if (parent != null)
            {
                ((ViewGroup) parent).removeView(mDialogWebview);
            }
            mDialogWebview.stopLoading();
            mDialogWebview.destroyWebView();
            mDialogWebview.clearHistory();
            mDialogWebview.removeAllViews();
            mDialogWebview.destroy();
        }
    }

    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
        }
    };

    public void setOnPayWebListener(PrescriptionPayWebDialog.OnPayWebListener onPayWebListener)
    {
        mOnPayWebListener = onPayWebListener;
    }

    /**
     * Implemented by the host to refresh once the page sends YSS_Native_Reload.
     */
    interface OnPayWebListener
    {
        void onRefreshView();
    }
}

/*
 * Checks whether the signed-in account must be re-bound to WeChat, and performs that binding
 * through a WeChat login followed by a server call. initWeiXinUser asks the server for the WeChat
 * user state. If a rebind is needed, it notifies the caller and opens a confirm dialog whose OK
 * button calls bindWeiXin. bindWeiXin runs the third-party login, packs openid, unionid and token
 * into a WXLoginRequest, and posts it through mHandler to weixinBind, which sends it to the
 * server. Every path that needs no binding, and every failed lookup, goes straight to the app
 * update check.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.wechat.friends.Wechat;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.http.subscribers.ProgressSubscriber;
import com.ag.http.subscribers.SubscriberOnNextListener;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.usercenter.wxlogin.WXLoginRequest;
import com.brabelor.library.model.usercenter.wxlogin.WeiXinUser;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

/**
 * description ： 微信绑定
 */
public class WeiXinBindHelper {

    /**
     * Used for the dialog and the progress subscriber. initWeiXinUser also casts it to Activity
     * for the update check, so that path needs an Activity context.
     */
    Context mContext;
    /**
     * Created only by initWeiXinUser. When bindWeiXin is used alone it stays null, and
     * bindFailDialog and the request error handler then skip the dialog work.
     */
    ConfirmDialog mWXConfirmDialog;
    /**
     * Stored by bindWeiXin so that weixinBind, which runs later from the handler, can hand it to
     * the ProgressSubscriber. A later bindWeiXin call on the same instance replaces it.
     */
    SubscriberOnNextListener<CommonJson> mOnNextListener;

    private WeiXinBindHelper(Context context) {
        mContext = context;
    }

    /**
     * Not a singleton: each call builds a new helper, so the dialog, listener and flag belong to
     * that one instance.
     */
    public static WeiXinBindHelper getInstance(Context context) {
        return new WeiXinBindHelper(context);
    }

    /**
     * 绑定微信
     */
    public void bindWeiXin(SubscriberOnNextListener<CommonJson> listener) {
        // Fails before the login starts, because the dialog and the request both need the context.
        if (mContext == null) {
            throw new NullPointerException(BaseApplication.getInstance().getString(R.string.str_param_error));
        }
        mOnNextListener = listener;
        ShareHelper.tpLogin(Wechat.NAME, new ShareHelper.TPLoginResultListener() {
            @Override
            public void onLoginSuccess(ShareHelper.TPLoginParams params) {
                WXLoginRequest wxLoginRequest = new WXLoginRequest();
                wxLoginRequest.setOpenID(params.getOpenid());
                wxLoginRequest.setUnionID(params.getUnionid());
                wxLoginRequest.setAccessToken(params.getToken());
                Message message = new Message();
                message.what = 1;
                Bundle data = new Bundle();
                // The key must match the one read back in mHandler.handleMessage.
                data.putParcelable("Key_1", wxLoginRequest);
                message.setData(data);
                // The request goes through mHandler instead of calling weixinBind here, so the
                // server call starts on the looper thread the helper was built on.
                mHandler.sendMessage(message);
            }

            @Override
            public void onLoginFail(int errorCode, String errorMsg) {
                // Code 0 toasts that WeChat is missing. After initWeiXinUser has run, any other
                // code rewrites the open dialog instead of toasting, so the code-2 message is
                // toasted only when bindWeiXin is used alone. Other codes are ignored.
                if (errorCode == 0) {
                    BaseApplication.getInstance().toast("尚未安装微信");
                } else if (initWeiXinUser) {
                    bindFailDialog();
                } else if (errorCode == 2) {
                    BaseApplication.getInstance().toast(errorMsg);
                }
            }
        });
    }

    /**
     * A no-arg Handler binds to the looper of the thread that constructs the helper. It handles
     * only what == 1 messages that carry a bundle.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && msg.getData() != null) {
                WXLoginRequest model = (WXLoginRequest) BundleHelper.getBundleParcelable(msg.getData(), "Key_1", getClass());
                weixinBind(model);
            }
        }
    };

    /**
     * @param wxLoginRequest 微信登录参数
     */
    private void weixinBind(WXLoginRequest wxLoginRequest) {
        ServiceFactory.getInstance().getRxUserHttp().weiXinBind(wxLoginRequest,
                new ProgressSubscriber<>(mOnNextListener, message -> {
                    // Runs only when the request fails: the dialog is dismissed if shown, then the
                    // error text is toasted. Success goes to mOnNextListener.
                    if (mWXConfirmDialog != null && mWXConfirmDialog.isShowing()) {
                        mWXConfirmDialog.dismiss();
                    }
                    BaseApplication.getInstance().toast(message);
                }, mContext));
    }

    /**
     * Set by initWeiXinUser and never cleared. It changes how onLoginFail reports errors for the
     * rest of this instance's life.
     */
    private boolean initWeiXinUser;

    /**
     * Rewrites the text of the still-open dialog. Because the OK button does not dismiss it, the
     * user can retry the bind from the same dialog.
     */
    private void bindFailDialog() {
        if (mWXConfirmDialog == null) {
            return;
        }
        mWXConfirmDialog.setTitle("绑定失败");
        mWXConfirmDialog.setMsg("无法使用微信登录，请尝试重新绑定。");
    }

    /**
     * 如果 需要绑定微信 就弹框绑定微信
     *
     * @param listener 绑定成功的回调
     */
    public void initWeiXinUser(OnWXBindListener listener) {
        initWeiXinUser = true;
        ServiceFactory.getInstance().getRxUserHttp().getWeiXinUser(new ProgressSubscriber<WeiXinUser>(weiXinUser -> {
            // A null response is treated like "no rebind needed" and falls through to the update
            // check.
            if (weiXinUser != null && weiXinUser.isNeedReBind()) {//需要绑定
                listener.needBindFirst();
                //去绑定
                mWXConfirmDialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
                    @Override
                    public void onOKClick() {
                        //去绑定、绑定成功之后 调用绑定的方法
                        bindWeiXin(t -> {
                            if (mWXConfirmDialog != null) {
                                mWXConfirmDialog.dismiss();
                            }
                            listener.bindSuccess();
                            // On this path the update check runs only after the bind succeeds.
                            AppHelper.checkAppUpdate((Activity) mContext, false);
                        });
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                mWXConfirmDialog.show();
                mWXConfirmDialog.setTitle("服务升级公告");
                mWXConfirmDialog.setMsg(BaseApplication.getInstance().getString(R.string.str_wechat_bind_tip));
                // With no cancel text, back press disabled and OK not dismissing, the dialog stays
                // up until a bind succeeds or the server request fails.
                mWXConfirmDialog.setCancelText(null);
                mWXConfirmDialog.setOKText("立即绑定");
                mWXConfirmDialog.setButtonTextColor(mContext.getResources().getColor(R.color.color_font_dark_gray));
                mWXConfirmDialog.setBackCancel(false);
                mWXConfirmDialog.setOkDismiss(false);
            } else {
                //不需要绑定都走版本更新
                AppHelper.checkAppUpdate((Activity) mContext, false);
            }
        }, message -> {
            //请求失败都走版本更新
            AppHelper.checkAppUpdate((Activity) mContext, false);
        }, null));
    }

    /**
     * needBindFirst fires before the dialog appears. bindSuccess fires only after the server
     * accepts the bind.
     */
    public interface OnWXBindListener {
        void needBindFirst();

        void bindSuccess();
    }
}

/*
 * Wraps ShareSDK sharing and third-party login, plus a singleton that caches two server results.
 * The instance share asks the server to create share content and shows ShareAppDialog on the last
 * activity; when the share object and id match the previous request it reuses that AppShare.
 * getStudyRecord caches the study record page for one user number in the same way and opens
 * WebViewActivity. The static share fills an OnekeyShare from an AppShare, and tpLogin authorizes
 * a platform and reports the profile or an error code through TPLoginResultListener.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ag.common.helper.ActivityHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.mob.MobSDK;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.common.ShareRequestParams;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.widgets.dialog.ShareAppDialog;

import java.io.Serializable;
import java.util.HashMap;

public class ShareHelper{

    /**
     * Study record cache, set together in the getStudyRecord callback; mUserNumber stays 0 until
     * the first successful response.
     */
    private WebViewParams mStudyParams;
    private String mStudyUrl;
    private long mUserNumber;

    /**
     * Share cache pair, set together in the share success callback.
     */
    private ShareRequestParams mShareRequestParams;
    private AppShare mAppShare;
    private ShareHelper(){}

    private static volatile ShareHelper instance;
    /**
     * Double-checked locking on a volatile field, so one instance is shared by all callers.
     */
    public static ShareHelper getInstance(){
        if(instance == null){
            synchronized (ShareHelper.class){
                if(instance == null){
                    instance = new ShareHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 分享
     */
    public void share(Context context, ShareRequestParams params){
        if (params==null){
            return ;
        }

        // A cache hit needs both cached fields, a share object equal ignoring case and an equal
        // object id; anything else sends a new request.
        if (mAppShare!=null&&mShareRequestParams!=null&&mShareRequestParams.getShareObject().equalsIgnoreCase(params.getShareObject())&&mShareRequestParams.getShareObjectID()==params.getShareObjectID()){
            // The dialog opens on ActivityHelper's last activity, not the passed context; the
            // context is used only by the progress subscriber.
            shareDialog(ActivityHelper.getInstance().getLastActivity(),mAppShare);
            return;
        }

        ServiceFactory.getInstance().getRxCommonHttp().shareCreate(params, new ProgressSubscriber<>(appShare -> {
            this.mAppShare = appShare;
            this.mShareRequestParams = params;
            shareDialog(ActivityHelper.getInstance().getLastActivity(),mAppShare);
        },context));


    }

    /**
     * 获取学习记录
     * @param activity
     * @param userNumber
     */
    public void getStudyRecord(Activity activity,long userNumber){
        // A cache hit needs the same user number and a non-empty cached url.
        if (userNumber==mUserNumber&&!TextUtils.isEmpty(mStudyUrl)){
            WebViewActivity.showActivity(activity,mStudyParams);
            return;
        }

        ServiceFactory.getInstance().getRxCommonHttp().studyRecord(userNumber, new ProgressSubscriber<>(studyRecordInfo -> {
            // A response with no url caches nothing and opens no page.
            if (studyRecordInfo!=null&&!TextUtils.isEmpty(studyRecordInfo.getUrl())) {
                this.mUserNumber = userNumber;
                this.mStudyUrl = studyRecordInfo.getUrl();
                // The page gets the title "学习记录", Study share parameters for this user, and the
                // cookie from the response.
                this.mStudyParams = new WebViewParams(studyRecordInfo.getUrl(), "学习记录", new ShareRequestParams(ShareRequestParams.ShareObjectType.Study, userNumber), studyRecordInfo.getCookie());
                WebViewActivity.showActivity(activity, mStudyParams);
            }
        },activity));
    }

    /**
     * 分享弹出框
     * @param context
     * @param shareInfo
     */
    public static void shareDialog(Context context, AppShare shareInfo){
        ShareAppDialog shareAppDialog = new ShareAppDialog(context);
        shareAppDialog.setAppShare(shareInfo);
        shareAppDialog.show();
    }

    /**
     * 第三方分享
     * @param shareInfo 分享链接信息
     */
    public static void share(Context context, AppShare shareInfo) {

        String title = shareInfo.getTitle();
        String content = shareInfo.getContent();
        String url = shareInfo.getUrl();
        String icon = shareInfo.getImage();

        // An empty title or content is replaced by a single space, so neither is passed empty; url
        // and image are passed unchanged.
        if (TextUtils.isEmpty(title)) {
            title = " ";
        }
        if (TextUtils.isEmpty(content)) {
            content = " ";
        }
        OnekeyShare oks = new OnekeyShare();

        // The target platform is set only when the AppShare names one; otherwise it is left unset.
        if(shareInfo.getPlatform() != null){
            oks.setPlatform(shareInfo.getPlatform());
        }

        // 站点：分享此内容的网站名称
        oks.setSite(context.getString(R.string.yss_app));
        // 标题
        oks.setTitle(title);
        // 描述
        oks.setText(content);
        // 图片链接
        oks.setImageUrl(icon);
        // 标题的超链接
        oks.setTitleUrl(url);
        // 网址
        oks.setUrl(url);
        // 音乐链接
        oks.setMusicUrl(shareInfo.getMusicDataUrl());
        oks.setSilent(false);

        // The callback only logs, and results are not reported back to the caller.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("yss", "ShareSDK-onComplete=" + i);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                Log.d("yss", "ShareSDK-onError=" + i);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                // 取消
                Log.d("yss", "ShareSDK-onCancel=" + i);
            }
        });
        //启动分享
        oks.disableSSOWhenAuthorize();
        // The share UI is shown with MobSDK's global context rather than the context parameter.
        oks.show(MobSDK.getContext());
    }


    /**
     * Failure codes from tpLogin: 0 when the platform is missing or its client is invalid, 1 when
     * cancelled, and 2 on error with the throwable's message.
     */
    public static interface TPLoginResultListener {

        void onLoginSuccess(TPLoginParams resultMap);

        void onLoginFail(int errorCode, String message);
    }

    /**
     * 支持的第三方登录，这里表示微信
     */
    public static class TPLoginParams implements Serializable {

        /**
         * Profile fields are copied from the login result map and stay null when their key is
         * absent.
         */
        private String headimgurl;
        private String nickname;
        private String openid;
        private String sex;

        /**
         * Filled from the platform's stored token after a successful login.
         */
        private String token;

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        private String unionid;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }

    public static void tpLogin(String platformName, TPLoginResultListener tpLoginListener) {

        // 获取对应的平台
        Platform plat = ShareSDK.getPlatform(platformName);
        // Continues only when the platform exists and its client is valid; otherwise it fails with
        // code 0 at once, without a callback from the platform.
        if (plat != null && plat.isClientValid()) {

            // 如果已授权登陆过，先退出授权
            if (plat.isAuthValid()) {
                // An existing authorization is removed, so each login goes through authorization
                // again.
                plat.removeAccount(true);
            }
            plat.SSOSetting(true);
            plat.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Log.d("yss", "weixin---onError");
                    throwable.printStackTrace();
                    tpLoginListener.onLoginFail(2, throwable.getMessage());

                }

                @Override
                public void onComplete(Platform p, int i, HashMap<String, Object> hashMap) {
                    Log.d("yss", "weixin---onComplete");

                    // 获取用户信息
                    String headimgurl = null, nickname = null, sex = null, unionid = null, openid = null;
                    // Each value is read only when its key is present and is converted with
                    // toString.
                    if (hashMap.containsKey("headimgurl")) {
                        headimgurl = hashMap.get("headimgurl").toString();
                    }
                    if (hashMap.containsKey("nickname")) {
                        nickname = hashMap.get("nickname").toString();
                    }
                    if (hashMap.containsKey("sex")) {
                        sex = hashMap.get("sex").toString();
                    }
                    if (hashMap.containsKey("unionid")) {
                        unionid = hashMap.get("unionid").toString();
                    }
                    if (hashMap.containsKey("openid")) {
                        openid = hashMap.get("openid").toString();
                    }

                    TPLoginParams params = new TPLoginParams();
                    params.setHeadimgurl(headimgurl);
                    params.setNickname(nickname);
                    params.setSex(sex);
                    params.setUnionid(unionid);
                    params.setOpenid(openid);
                    // The token comes from the platform's local db after completion, not from the
                    // result map.
                    params.setToken(p.getDb().getToken());
                    tpLoginListener.onLoginSuccess(params);
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Log.d("yss", "weixin---onCancel");
                    tpLoginListener.onLoginFail(1, "onCancel");
                }
            });
            // Results arrive only through the listener set above.
            plat.showUser(null);
        } else {
            tpLoginListener.onLoginFail(0, "platform is not exist or client is not valid!");
        }

    }
}

/*
 * Handles WeChat callbacks through ShareSDK's WechatHandlerActivity. A get-message request brings
 * up the app's own launch activity. A show-message request carrying an app-extend object shows its
 * extInfo as a toast through the shared application instance.
 */
package com.brabelor.library.ui.wxapi;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.brabelor.library.utils.config.BaseApplication;

public class BaseWXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        // The launch intent is looked up from the app's own package name.
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        // Any other media type, a missing media object or a null message is ignored without
        // feedback.
        if (wxMediaMessage != null && wxMediaMessage.mediaObject != null
                && (wxMediaMessage.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject appExtendObject = (WXAppExtendObject) wxMediaMessage.mediaObject;
            BaseApplication.getInstance().toast(appExtendObject.extInfo);
        }
    }
}

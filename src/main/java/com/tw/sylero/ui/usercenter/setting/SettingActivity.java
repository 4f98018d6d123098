/*
 * Settings screen of the user center. Each row or button opens another screen, shows a web page,
 * checks for an app update, or asks for confirmation in a bottom dialog. Every clickable view gets
 * the same inherited listener in initPageViewListener, and setOnDoubleClickListener tells the
 * views apart by id and calls the matching helper. Sign-out and account cancellation both end in
 * logout(), which calls the server and then clears the local session and closes the screen
 * whatever the reply.
 */
package com.tw.sylero.ui.usercenter.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.ag.common.dialog.AGBottomDialog;
import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UrlInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.enums.QuickInputType;
import com.brabelor.library.modules.emchat.helper.IMAccountStatus;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.ui.usercenter.password.MobileValidActivity;
import com.brabelor.library.ui.usercenter.setting.AboutUSActivity;
import com.brabelor.library.ui.usercenter.setting.FeedbackActivity;
import com.brabelor.library.ui.usercenter.setting.QuickReplyActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;

public class SettingActivity extends BaseActivity {

    /**
     * Eleven views are injected by the matching binding class. All except the sign-out button are
     * NormalTextImageRightView rows.
     */
    @BindView(R2.id.layout_quick_reply)
    NormalTextImageRightView mLayoutQuickReply;
    @BindView(R2.id.layout_help_center)
    NormalTextImageRightView mLayoutHelpCenter;
    @BindView(R2.id.layout_feedback)
    NormalTextImageRightView mLayoutFeedback;
    @BindView(R2.id.layout_updatepwd)
    NormalTextImageRightView mLayoutUpdatepwd;
    @BindView(R2.id.layout_about_us)
    NormalTextImageRightView mLayoutAboutUs;
    @BindView(R2.id.layout_check_update)
    NormalTextImageRightView mLayoutCheckUpdate;
    @BindView(R2.id.layout_clear_cache)
    NormalTextImageRightView mLayoutClearCache;
    @BindView(R2.id.layout_exit_login)
    NoShadowButton mLayoutExitLogin;
    @BindView(R2.id.layout_privacy_policy)
    NormalTextImageRightView mLayoutPrivacyPolicy;
    @BindView(R2.id.layout_service_protocol)
    NormalTextImageRightView mLayoutServiceProtocol;
    @BindView(R2.id.layout_logout)
    NormalTextImageRightView mLayoutLogout;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_setting));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        setCheckConnectNetwork(false);
        // All eleven views share one listener, so each click is told apart by id in
        // setOnDoubleClickListener. A view added to the layout needs both a line here and a branch
        // there.
        mLayoutQuickReply.setOnClickListener(mDoubleClickListener);
        mLayoutHelpCenter.setOnClickListener(mDoubleClickListener);
        mLayoutFeedback.setOnClickListener(mDoubleClickListener);
        mLayoutUpdatepwd.setOnClickListener(mDoubleClickListener);
        mLayoutAboutUs.setOnClickListener(mDoubleClickListener);
        mLayoutCheckUpdate.setOnClickListener(mDoubleClickListener);
        mLayoutClearCache.setOnClickListener(mDoubleClickListener);
        mLayoutExitLogin.setOnClickListener(mDoubleClickListener);
        mLayoutPrivacyPolicy.setOnClickListener(mDoubleClickListener);
        mLayoutServiceProtocol.setOnClickListener(mDoubleClickListener);
        //注销账户入口
        mLayoutLogout.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        // The base handler runs first. Then the id picks exactly one action, and an id with no
        // branch does nothing here.
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.layout_quick_reply) {
            quickReply();
        } else if (v.getId() == R.id.layout_help_center) {
            helpCenter();
        } else if (v.getId() == R.id.layout_feedback) {
            feedback();
        } else if (v.getId() == R.id.layout_updatepwd) {
            updatePwd();
        } else if (v.getId() == R.id.layout_about_us) {
            aboutUs();
        } else if (v.getId() == R.id.layout_check_update) {
            checkUpdate();
        } else if (v.getId() == R.id.layout_clear_cache) {
            clearCache();
        } else if (v.getId() == R.id.layout_exit_login) {
            exitLogin();
        } else if (v.getId() == R.id.layout_privacy_policy) {
            // The privacy policy URL is read from the stored system settings on each click rather
            // than kept by this screen. It is then shown in a web page titled privacy policy.
            UrlInfo urlInfo = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
            WebViewActivity.showActivity(mContext, new WebViewParams(urlInfo.getPrivacyProtocolUrl(), "隐私政策"));
        } else if (v.getId() == R.id.layout_service_protocol) {
            // This uses the same lookup as the branch above, but opens the registration agreement
            // URL.
            UrlInfo urlInfo = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
            WebViewActivity.showActivity(mContext, new WebViewParams(urlInfo.getRegisterAgreementUrl(), "服务协议"));
        } else if (v.getId() == R.id.layout_logout){
            logoutDialog();
        }
    }

    void quickReply() {
        // Opens quick reply with the Common input type packed into the launch bundle.
        launchActivity(QuickReplyActivity.class, QuickReplyActivity.setBundle(QuickInputType.Common));
    }

    /**
     * 帮助中心
     */
    void helpCenter() {
        // Reads the help center URL from the same stored settings as the policy and agreement
        // pages.
        UrlInfo urlInfo = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
        WebViewActivity.showActivity(this, new WebViewParams(urlInfo.getHelpCenterUrl(), "帮助中心"));
    }

    void feedback() {
        launchActivity(FeedbackActivity.class);
    }

    void updatePwd() {
        // Password change reuses the mobile validation screen, selected by the UpdatePwd use type.
        launchActivity(MobileValidActivity.class, MobileValidActivity.setBundle(MobileUseType.UpdatePwd));
    }

    void aboutUs() {
        launchActivity(AboutUSActivity.class);
    }

    void checkUpdate() {
        AppHelper.checkAppUpdate(this, true);
    }

    void clearCache() {
        // Nothing happens until the user picks the confirm item. The chosen index is not checked,
        // and the application context is passed to AppHelper.exitApp.
        DialogHelper.getInstance().showBottomDialog(this, "确定要清除缓存？", "确定", new AGBottomDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int index) {
                AppHelper.exitApp(getApplicationContext());
            }
        });
    }

    void exitLogin() {
        // Asks for confirmation first. Picking the confirm item calls logout(), and the index
        // itself is not checked.
        DialogHelper.getInstance().showBottomDialog(this, "确定要退出登录？", "确定", new AGBottomDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int index) {
                logout();
            }
        });
    }

    void logoutDialog(){
        // Account cancellation warns that assets, orders and health data may be lost. On confirm
        // it runs the same logout() as sign-out.
        DialogHelper.getInstance().showBottomDialog(this, "注销账户可能会造成您的资产、订单、健康数据等信息丢失，请确认是否继续注销该账户？", "注销", index -> logout());
    }

    private void logout() {
        // The success and error callbacks both call exitApp, so the local session is cleared even
        // when the server call fails. ProgressSubscriber receives this activity and mDialog.
        ServiceFactory.getInstance().getRxUserHttp().logout(new ProgressSubscriber<>(success -> {
            exitApp();
        }, error -> {
            exitApp();
        }, SettingActivity.this, mDialog));
    }

    private void exitApp() {
        // Clears the application's login state with the Logout account status first, then closes
        // this screen.
        BaseApplication.getInstance().logout(IMAccountStatus.Logout);
        finishActivity();
    }
}

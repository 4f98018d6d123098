/*
 * Turns the launch intent into an AppLaunchParams and then walks the user through the launch
 * guide, the protocol dialog and login, in that order. A VIEW intent is matched against
 * action-type strings in its URI, and any other intent is read from its extras. The guide dialog,
 * when shown, opens the protocol step on dismiss, and agreeing to the protocol (or skipping it)
 * initialises the SDK and then either opens the login page or calls loginHttp, depending on the
 * stored token. Subclasses supply the layout and the three navigation steps, and toMainActivity
 * runs when a LoginSuccessEvent arrives on the main thread.
 */
package com.brabelor.library.ui.index;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.res.AGPackage;
import com.ag.common.res.AGResource;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.model.EaseNotifier;
import com.brabelor.library.model.enums.AppLaunchActionType;
import com.brabelor.library.model.eventbus.LoginEvent;
import com.brabelor.library.model.usercenter.AppLaunchParams;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.widgets.dialog.GuideImagesDialog2;
import com.brabelor.library.widgets.dialog.ProtocolDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseStartActivity extends BaseActivity {
    /**
     * 获取布局id
     *
     * @return layout id
     */
    public abstract int getLayoutID();

    @Override
    protected int initPageLayoutID() {
        return getLayoutID();
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Registering here is what lets event() receive LoginSuccessEvent; without it a successful
        // login would never reach toMainActivity.
        registerEventBus();
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    /**
     * Filled in process before any dialog appears, so it is non-null by the time loginHttp or the
     * navigation methods run in subclasses.
     */
    protected AppLaunchParams mAppLaunchParams;

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Resets the chat notifier as the app starts; the null check covers the case where EaseUI
        // has no notifier yet.
        EaseNotifier mNotifier = EaseUI.getInstance().getNotifier();
        if (mNotifier != null)
            mNotifier.reset();
        mAppLaunchParams = new AppLaunchParams();
        // Deep-link branch: the whole URI string is tested with contains in a fixed order and the
        // first match wins, so a URI holding two type strings takes the earlier one; a URI that
        // matches none leaves the action type unset.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                if (uri.toString().contains(AppLaunchActionType.AddUser.getType())) {
                    mAppLaunchParams.setActionType(AppLaunchActionType.AddUser.getType());
                    // getQueryParameter returns null when the parameter is absent, so the action
                    // value may be null even when the type matched.
                    mAppLaunchParams.setActionValue(uri.getQueryParameter("usernumber"));
                } else if (uri.toString().contains(AppLaunchActionType.AudioPlayer.getType())) {
                    mAppLaunchParams.setActionType(AppLaunchActionType.AudioPlayer.getType());
                    mAppLaunchParams.setActionValue(uri.getQueryParameter("objectid"));
                } else if (uri.toString().contains(AppLaunchActionType.CaseDemo.getType())) {
                    mAppLaunchParams.setActionType(AppLaunchActionType.CaseDemo.getType());
                    mAppLaunchParams.setActionValue(uri.getQueryParameter("objectid"));
                } else if (uri.toString().contains(AppLaunchActionType.LuckDrawResult.getType())) {
                    // LuckDrawResult and Access set only the type and carry no value.
                    mAppLaunchParams.setActionType(AppLaunchActionType.LuckDrawResult.getType());
                } else if (uri.toString().contains(AppLaunchActionType.Access.getType())) {
                    mAppLaunchParams.setActionType(AppLaunchActionType.Access.getType());
                } else if (uri.toString().contains(AppLaunchActionType.LuckDrawContact.getType())) {
                    mAppLaunchParams.setActionType(AppLaunchActionType.LuckDrawContact.getType());
                    mAppLaunchParams.setActionValue(uri.getQueryParameter("objectid"));
                }
            }
        } else {
            // Non-VIEW launch: missing extras fall back to -1, null, null and false, and all four
            // are copied as read.
            int chatType = getIntent().getIntExtra("chatType", -1);
            String toChatUsername = getIntent().getStringExtra("userId");
            IMPushInfo mIMPushInfo = getIntent().getParcelableExtra("Key_Object");
            boolean isMusic = getIntent().getBooleanExtra("music", false);
            mAppLaunchParams.setChatType(chatType);
            mAppLaunchParams.setToChatUsername(toChatUsername);
            mAppLaunchParams.setImPushInfo(mIMPushInfo);
            mAppLaunchParams.setOpenMusicPlayer(isMusic);
        }
        // Guide and protocol never overlap: the protocol dialog is only built once the guide is
        // dismissed.
        if (isShowGuideDialog()) {
            showGuideDialog(v -> initProtocolDialog());
        } else {
            initProtocolDialog();
        }
    }

    protected void initProtocolDialog() {
        // The key includes the package version, so each app version keeps its own protocol record.
        String protocolKey = "protocol_main_" + AGPackage.getPackageVersion(mContext);
        if (!ProtocolDialog.isCanShowDialog(protocolKey)) {
            // When the dialog is not needed, login still goes through mHandler after a one-second
            // delay instead of running immediately.
            mHandler.postDelayed(() -> initLoginUser(), 1000L);
            return;
        }
        // Login only continues from the agree click; no other path out of the dialog is wired
        // here.
        new ProtocolDialog(this).setOnAgreeClickListener(view -> initLoginUser()).showProtocolDialog(protocolKey);
    }

    /**
     * Runs after the protocol step, so SDK initialisation always happens before the token check;
     * an empty or null token goes to the login page, anything else to loginHttp.
     */
    private void initLoginUser() {
        //初始化sdk
        BaseApplication.getInstance().initSDKAfterProtocol();

        String token = DataHelper.getInstance().getToken();

        if (TextUtils.isEmpty(token)) {
            toLoginActivity();
        } else {
            loginHttp();
        }
    }

    protected abstract void loginHttp();

    /**
     * 去登录页面
     */
    protected abstract void toLoginActivity();

    protected abstract void toMainActivity();

    protected boolean isShowGuideDialog() {
        // The guide shows while the stored value under the launch-guide key is null or empty.
        return TextUtils.isEmpty(AGSharedPreferences.getValueBySharePreference(GuideImagesDialog2.getLaunchGuideKey(), mContext));
    }

    protected void showGuideDialog(DialogInterface.OnDismissListener listener) {
        GuideImagesDialog2 dialog = new GuideImagesDialog2(mContext);
        dialog.showDialog(GuideImagesDialog2.getLaunchGuideKey());
        //region 添加数据
        int guide1 = AGResource.getValueIntByName(mContext, "guide_1", "raw");
        int guide2 = AGResource.getValueIntByName(mContext, "guide_2", "raw");
        int guide3 = AGResource.getValueIntByName(mContext, "guide_3", "raw");
        List<Integer> list = new ArrayList<>();
        if (guide1 != 0) {
            list.add(guide1);
        }
        if (guide2 != 0) {
            list.add(guide2);
        }
        if (guide3 != 0) {
            list.add(guide3);
        }
        int[] ids = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ids[i] = list.get(i);
        }
        dialog.addData(ids);
        //endregion
        dialog.setOnDismissListener(listener);
    }

    /**
     * Delivered on the main thread because toMainActivity opens another screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LoginEvent.LoginSuccessEvent event) {
        toMainActivity();
    }
}

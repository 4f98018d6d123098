/*
 * A start page that shows an optional background and then tries an automatic login. initPageView
 * looks up a raw resource named "start_bg" and sets it only if the lookup finds it. loginHttp
 * calls the auto-login service. On success it closes this page and opens MainActivity with the app
 * launch parameters. On failure it logs out of the chat client and opens the login page.
 */
package com.tw.sylero.ui.index;

import android.widget.ImageView;

import com.ag.common.image.ImageUtils;
import com.ag.common.res.AGResource;
import com.ag.http.subscribers.ProgressSubscriber;
import com.hyphenate.chat.EMClient;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.ui.index.BaseStartActivity;
import com.brabelor.library.ui.usercenter.reg_login.NewLoginActivity;

/**
 * @describe 引导页
 */
public class StartActivity extends BaseStartActivity {
    protected ImageView mLayoutImgBackground;


    @Override
    public int getLayoutID() {
        return R.layout.activity_start;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mLayoutImgBackground = findViewById(R.id.layout_img_background);

        // 默认背景
        int resId = AGResource.getValueIntByName(mContext, "start_bg", "raw");
        // A zero id means no "start_bg" raw resource exists, so the layout's own background stays.
        if (resId != 0) {
            mLayoutImgBackground.setImageDrawable(ImageUtils.getImageBackground(this, resId));
        }
    }

    /**
     * 登录 请求
     */
    @Override
    protected void loginHttp() {
        ServiceFactory.getInstance().getRxUserHttp()
                .autoLoginByPatient(new ProgressSubscriber<>(info -> toMainActivity()
                        , error -> {
                    // Clears the chat session before the login page opens, so a new login does not
                    // start on the old session.
                    EMClient.getInstance().logout(true);
                    toLoginActivity();
                }, mContext, mDialog));
    }


    @Override
    protected void toLoginActivity() {
        launchActivity(NewLoginActivity.class);
    }

    @Override
    protected void toMainActivity() {
        // This page is finished first, unlike the login path, so backing out of MainActivity does
        // not return here.
        finishActivity();
        launchActivity(MainActivity.class, MainActivity.setBundle(mAppLaunchParams));
    }
}

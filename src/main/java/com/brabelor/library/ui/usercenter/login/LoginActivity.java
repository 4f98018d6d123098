/*
 * Abstract phone-and-password login screen. initPageView reads the launch parameters and binds the
 * fields. The login button runs login(), which validates the input, clears cached user and friend
 * data, hides the keyboard and hands the credentials to the subclass's loginServer. The
 * forgot-password button opens NewBindMobileActivity in ForgetPwd mode. initPageView also
 * registers for events, and a WechatBindMobileSuccessEvent arriving on the main thread passes its
 * LoginResult to imLoginServer with loginByWx true, so subclasses implement both server steps.
 */
package com.brabelor.library.ui.usercenter.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.KeyboardUtils;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.brabelor.library.R;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.eventbus.LoginEvent;
import com.brabelor.library.model.usercenter.AppLaunchParams;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.usercenter.reg_login.NewBindMobileActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号密码登录（旧版），登录接口与登录后的跳转由子类给出
 */
public abstract class LoginActivity extends BaseActivity {
    /**
     * 启动参数，登录后带到主界面
     */
    protected AppLaunchParams mAppLaunchParams;
    private EditText mLayoutEtMobile;
    private EditText mLayoutEtPwd;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_account_login;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        registerEventBus();
        // Falls back to an empty AppLaunchParams when the intent carries none under Key_Object, so
        // subclasses can read mAppLaunchParams without a null check.
        mAppLaunchParams = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mAppLaunchParams == null) {
            mAppLaunchParams = new AppLaunchParams();
        }
        mLayoutEtMobile = findViewById(R.id.layout_et_mobile);
        mLayoutEtPwd = findViewById(R.id.layout_et_pwd);
        // 旧版登录没有协议勾选
        findViewById(R.id.layout_chk).setVisibility(View.GONE);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        findViewById(R.id.layout_tv_login).setOnClickListener(mDoubleClickListener);
        findViewById(R.id.layout_tv_forget_pwd).setOnClickListener(mDoubleClickListener);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        // Dispatches by view id; any other view only reaches the superclass handler.
        if (id == R.id.layout_tv_login) {
            login();
        } else if (id == R.id.layout_tv_forget_pwd) {
            NewBindMobileActivity.showActivity(mContext, 4, new NewBindMobileActivity.BindMobileParams("找回密码", MobileUseType.ForgetPwd));
        }
    }

    /**
     * Checks the mobile before the password, so with both empty only the mobile prompt shows;
     * because of trimming, whitespace-only input counts as empty. Cached account data is cleared
     * only after both checks pass, so a rejected attempt leaves it intact.
     */
    private void login() {
        String mobile = mLayoutEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(getString(R.string.str_toolip_no_null));
            return;
        }
        String pwd = mLayoutEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            toast(getString(R.string.str_toolip_pwd_null));
            return;
        }
        DataHelper.getInstance().clearInfo();
        NewFriendHelper.getInstance().clearData();
        KeyboardUtils.hideKeyboard(this);
        loginServer(mobile, pwd);
    }

    /**
     * 微信登录后绑定了手机，用返回的登录信息登录IM
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LoginEvent.WechatBindMobileSuccessEvent event) {
        imLoginServer(event.mLoginResult, true);
    }

    /**
     * Creates a new dialog on every call and does not show it.
     */
    protected AGProgressDialog wxLoginDialog() {
        return new AGProgressDialog(mContext, "微信登录中，请稍候...");
    }

    /**
     * Receives the trimmed, non-empty mobile and password after login() has cleared the cached
     * user and friend data.
     */
    public abstract void loginServer(String mobile, String password);

    public abstract void imLoginServer(LoginResult requestBean, boolean loginByWx);
}

/*
 * Verifies the phone bound to the current account before a password change. The mobile field is
 * filled from DataHelper's stored UserBaseInfo and locked. The get-code button requests an SMS
 * code for that number and the passed use type. The submit button verifies the entered code and
 * opens ResetPwdActivity with the use type's value, the code and the number. When that page posts
 * ResetPwdSuccessEvent this activity finishes as well, so the flow closes together. The use type
 * must come from setBundle, otherwise startup throws.
 */
package com.brabelor.library.ui.usercenter.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.KeyboardUtils;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.eventbus.LoginEvent;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.CountdownHelper;
import com.brabelor.library.utils.helper.DataHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证当前绑定的手机（如修改密码），验证通过后去设置新密码
 */
public class MobileValidActivity extends BaseActivity {
    private MobileUseType mMobileUseType;
    private EditText mLayoutEtMobile;
    private EditText mLayoutEtValid;
    private TextView mLayoutTvValidGet;
    private CountdownHelper mCountdownHelper;

    /**
     * Puts the use type under Key_Object, the key initPageView reads it back from.
     */
    public static Bundle setBundle(MobileUseType useType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key_Object", useType);
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_bind_mobile;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        Bundle bundle = BundleHelper.getBundle(getIntent());
        // A missing bundle or entry leaves mMobileUseType null, which the next check turns into a
        // NullPointerException carrying the parameter-error message.
        mMobileUseType = bundle == null ? null : (MobileUseType) bundle.getSerializable("Key_Object");
        if (mMobileUseType == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        // Registers only after the use type is known, so a page that threw never subscribes.
        registerEventBus();
        ((TextView) findViewById(R.id.layout_tv_title)).setText("验证手机");
        mLayoutEtMobile = findViewById(R.id.layout_et_mobile);
        mLayoutEtValid = findViewById(R.id.layout_et_valid);
        mLayoutTvValidGet = findViewById(R.id.layout_tv_valid_get);
        // 只能验证当前账号绑定的手机
        UserBaseInfo userBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        // With no stored user the field stays empty, and getValidCode then stops at its
        // empty-mobile prompt.
        mLayoutEtMobile.setText(userBaseInfo == null ? "" : StringUtils.SafeString(userBaseInfo.getMobileNumber()));
        mLayoutEtMobile.setEnabled(false);
        findViewById(R.id.layout_img_clear).setVisibility(View.INVISIBLE);
        // The countdown starts from 60 and drives the get-code text view; the suffix's %d shows
        // the remaining count in the app's main color.
        mCountdownHelper = new CountdownHelper(60, mLayoutTvValidGet, mLayoutTvValidGet);
        mCountdownHelper.setLoadText("获取验证码");
        mCountdownHelper.setSuffixFormat("重新发送 <font color='" + BaseApplication.getInstance().mMainColor + "'>(%d)</font>");
        mCountdownHelper.setShowLoadView(true);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutTvValidGet.setOnClickListener(mDoubleClickListener);
        findViewById(R.id.layout_tv_send).setOnClickListener(mDoubleClickListener);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_tv_valid_get) {
            getValidCode();
        } else if (id == R.id.layout_tv_send) {
            validChecked();
        }
    }

    private void getValidCode() {
        String mobile = mLayoutEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(getString(R.string.str_input_mobile_new));
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        // The button is disabled while the request is pending so it cannot be sent again; both
        // callbacks re-enable it, but only success starts the countdown.
        mLayoutTvValidGet.setEnabled(false);
        ServiceFactory.getInstance().getRxUserHttp().sendMobileCode(mobile, mMobileUseType, new ProgressSubscriber<>(t -> {
            mCountdownHelper.startTimer();
            mLayoutTvValidGet.setEnabled(true);
        }, msg -> {
            mLayoutTvValidGet.setEnabled(true);
            toast(msg);
        }, this, mDialog));
    }

    private void validChecked() {
        String mobile = mLayoutEtMobile.getText().toString().trim();
        String code = mLayoutEtValid.getText().toString().trim();
        // Only the code is checked here; the mobile was fixed in initPageView.
        if (TextUtils.isEmpty(code)) {
            toast("请输入短信验证码");
            return;
        }
        ServiceFactory.getInstance().getRxUserHttp().verifyMobileCode(mobile, mMobileUseType, code, new ProgressSubscriber<>(commonJson -> {
            // Passes the use type as its string value, which ResetPwdActivity maps back to the
            // enum.
            launchActivity(ResetPwdActivity.class, ResetPwdActivity.setBundle(mMobileUseType.getTypeValue(), code, mobile));
        }, this, mDialog));
    }

    /**
     * 新密码设置成功后关闭本页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LoginEvent.ResetPwdSuccessEvent event) {
        finishActivity();
    }
}

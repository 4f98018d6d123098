/*
 * Sets a new password for three use types, reading the use type's string value, the SMS code and
 * the mobile from the bundle built by setBundle. submit validates the two fields, then calls
 * setPassword for UpdatePwd, forgetPassword for ForgetPwd or register for WeiXinBind; any other
 * type sends nothing. On success resetSuccess posts ResetPwdSuccessEvent, which
 * MobileValidActivity uses to close itself. For register it also returns the LoginResult as the
 * activity result before finishing.
 */
package com.brabelor.library.ui.usercenter.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.KeyboardUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.eventbus.LoginEvent;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.ui.common.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置新密码：修改密码、忘记密码、微信绑定手机时注册。
 * 微信绑定成功后以 118 返回 LoginResult（Key_Object）。
 */
public class ResetPwdActivity extends BaseActivity {
    private MobileUseType mMobileUseType;
    private String mValidCode;
    private String mMobile;
    private EditText mLayoutEtPwd;
    private EditText mLayoutEtPwd2;

    /**
     * The three keys must match the ones initPageView reads: Key_Params, Key_1 and Key_2.
     */
    public static Bundle setBundle(String useType, String validCode, String mobile) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", useType);
        bundle.putString("Key_1", validCode);
        bundle.putString("Key_2", mobile);
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_reset_pwd;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        String useType = BundleHelper.getBundleString(getIntent(), "Key_Params");
        // Maps the string back by comparing it with each type's getTypeValue; when nothing
        // matches, mMobileUseType stays null and the check below throws.
        for (MobileUseType type : MobileUseType.values()) {
            if (type.getTypeValue().equals(useType)) {
                mMobileUseType = type;
                break;
            }
        }
        if (mMobileUseType == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        mValidCode = BundleHelper.getBundleString(getIntent(), "Key_1");
        mMobile = BundleHelper.getBundleString(getIntent(), "Key_2");
        ((TextView) findViewById(R.id.layout_tv_title)).setText(mMobileUseType == MobileUseType.WeiXinBind ? "设置密码" : "设置新密码");
        mLayoutEtPwd = findViewById(R.id.layout_et_pwd);
        mLayoutEtPwd2 = findViewById(R.id.layout_et_pwd2);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        findViewById(R.id.layout_tv_ok).setOnClickListener(mDoubleClickListener);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.layout_tv_ok) {
            submit();
        }
    }

    private void submit() {
        String pwd = mLayoutEtPwd.getText().toString().trim();
        // Only a lower bound is enforced after trimming: "12345" is rejected, "123456" passes.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            mLayoutEtPwd.requestFocus();
            toast(getString(R.string.str_set_word_6_20));
            return;
        }
        String pwd2 = mLayoutEtPwd2.getText().toString().trim();
        if (TextUtils.isEmpty(pwd2)) {
            mLayoutEtPwd2.requestFocus();
            toast(getString(R.string.str_input_again_pwd));
            return;
        }
        // Checked last, so an empty confirmation gets its own prompt rather than the mismatch one.
        if (!pwd.equals(pwd2)) {
            toast(getString(R.string.str_pwd_2_nosame));
            return;
        }
        if (mMobileUseType == MobileUseType.UpdatePwd) {
            ServiceFactory.getInstance().getRxUserHttp().setPassword(mValidCode, pwd,
                    new ProgressSubscriber<>(json -> resetSuccess(null), this, mDialog));
        } else if (mMobileUseType == MobileUseType.ForgetPwd) {
            ServiceFactory.getInstance().getRxUserHttp().forgetPassword(mMobile, mValidCode, pwd,
                    new ProgressSubscriber<>(json -> resetSuccess(null), this, mDialog));
        } else if (mMobileUseType == MobileUseType.WeiXinBind) {
            // Only this path yields a LoginResult; the two password paths pass null to
            // resetSuccess.
            ServiceFactory.getInstance().getRxUserHttp().register(mMobile, mValidCode, pwd,
                    new ProgressSubscriber<>(loginResult -> resetSuccess(loginResult), this, mDialog));
        }
    }

    /**
     * Posts the event first, carrying the LoginResult and the use type. Only a non-null
     * LoginResult, which comes from register, is returned under Key_Object with result code 118;
     * for the password paths no result is set before finishing.
     */
    private void resetSuccess(LoginResult loginResult) {
        KeyboardUtils.hideKeyboard(this);
        EventBus.getDefault().post(new LoginEvent.ResetPwdSuccessEvent(loginResult, mMobileUseType));
        if (loginResult != null) {
            Intent intent = new Intent();
            intent.putExtra("Key_Object", loginResult);
            setResult(118, intent);
        }
        finishActivity();
    }
}

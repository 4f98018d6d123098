/*
 * Links a phone number by SMS code for the WeiXinBind use type and, when the server asks for it,
 * adds a password step first. getValidCode validates the number, requests a code and keeps the
 * isNeedSetPasswork flag from the reply. onceBind reads that flag to either bind directly or
 * verify the code and open ResetPwdActivity. Both successful paths end in backResult, either from
 * the bind reply or when ResetPwdActivity returns result code 118, handing the caller a
 * LoginResult under "Key_Object".
 */
package com.brabelor.library.ui.usercenter.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.KeyboardUtils;
import com.ag.common.pattern.PatternUtil;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.usercenter.password.ResetPwdActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.CountdownHelper;
import com.brabelor.library.utils.helper.DataHelper;

public class BindMobileActivity extends BaseActivity {

    @BindView(R.id.layout_et_mobile)
    EditText layout_et_mobile;
    @BindView(R.id.layout_et_valid)
    EditText layout_et_valid;
    @BindView(R.id.layout_get_validcode)
    RelativeLayout layout_get_validcode;
    @BindView(R.id.layout_tv_valid_second)
    TextView layout_tv_valid_second;
    @BindView(R.id.layout_btn_check)
    Button layout_btn_check;

    private CountdownHelper timerHelper;
    private LoginResult mLoginResult;
    /**
     * Set from the SMS-code reply and false until a code has been requested, so pressing bind
     * before that takes the direct bind path.
     */
    private boolean isNeedSetPasswork;

    /**
     * Callers put the LoginResult under "Key_Object", the key initPageView reads back.
     */
    public static Bundle setBundle(LoginResult mLoginResult) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", mLoginResult);
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_bind_mobile));
        mLoginResult = (LoginResult) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_btn_check.setOnClickListener(mDoubleClickListener);
        layout_get_validcode.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initMobileValid();
    }

    private void initMobileValid() {
        // The countdown helper gets the code button, the seconds label and a count of 60; it
        // starts only after a code request succeeds.
        timerHelper = new CountdownHelper(60, layout_get_validcode, layout_tv_valid_second);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.layout_get_validcode) {
            getValidCode();
        } else if (v.getId() == R.id.layout_btn_check) {
            onceBind();
        }
    }

    void getValidCode() {
        String mobile = layout_et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(getString(R.string.str_input_mobile_number));
            return;
        }
        // An empty result from checkMobile is treated as a bad number format.
        if (TextUtils.isEmpty(PatternUtil.checkMobile(mobile))) {
            toast(getString(R.string.str_mobile_error_format));
            return;
        }
        // The button stays disabled while the request runs and is re-enabled on both success and
        // error, so a second tap cannot send another request in the meantime.
        layout_get_validcode.setEnabled(false);
        KeyboardUtils.hideKeyboard(this);
        ServiceFactory.getInstance().getRxUserHttp().sendMobileCode(mobile, MobileUseType.WeiXinBind, new ProgressSubscriber<>(sendSmsCodeResponse -> {
            isNeedSetPasswork = sendSmsCodeResponse.isNeedSetPasswork();
            timerHelper.startTimer();
            // The reply's token is stored through DataHelper, and the code that AppHelper takes
            // from the reply is prefilled into the input. The button label then shows whether a
            // password step follows.
            DataHelper.getInstance().setToken(sendSmsCodeResponse.getToken());
            layout_et_valid.setText(AppHelper.getMobileValidCode(sendSmsCodeResponse));
            layout_get_validcode.setEnabled(true);
            if (isNeedSetPasswork) {
                layout_btn_check.setText("下一步");
            } else {
                layout_btn_check.setText(getString(R.string.str_bind_once));
            }
        }, errorMessage -> {
            layout_get_validcode.setEnabled(true);
            toast(errorMessage);
        }, this, mDialog));
    }

    void onceBind() {
        String mobile = layout_et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(getString(R.string.str_input_mobile_number));
            return;
        }
        if (TextUtils.isEmpty(PatternUtil.checkMobile(mobile))) {
            toast(getString(R.string.str_mobile_error_format));
            return;
        }
        String valid = layout_et_valid.getText().toString().trim();
        if (TextUtils.isEmpty(valid)) {
            toast(getString(R.string.str_input_message_code));
            return;
        }

        // Direct bind passes the server's LoginResult straight back. Otherwise the code is
        // verified and ResetPwdActivity opens with the use type value, code and number, and this
        // page waits for its result.
        if (!isNeedSetPasswork) {
            ServiceFactory.getInstance().getRxUserHttp().weiXinLoginBind(mobile, valid, new ProgressSubscriber<>(loginResult -> {
                backResult(loginResult);
            }, this, mDialog));
        } else {
            ServiceFactory.getInstance().getRxUserHttp().verifyMobileCode(mobile, MobileUseType.WeiXinBind, valid, new ProgressSubscriber<>(s -> {
                Bundle bundle = ResetPwdActivity.setBundle(MobileUseType.WeiXinBind.getTypeValue(), valid, mobile);
                launchActivity(ResetPwdActivity.class, bundle);
            }, this, mDialog));
        }
    }

    /**
     * The caller receives result code 118 with the LoginResult under "Key_Object", and then the
     * page closes.
     */
    private void backResult(LoginResult s) {
        Intent intent = new Intent();
        intent.putExtra("Key_Object", s);
        setResult(118, intent);
        finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child that returns 118 with data has its LoginResult passed on, so the password
        // step's result reaches this page's caller.
        if (resultCode == 118 && data != null) {
            backResult((LoginResult) data.getParcelableExtra("Key_Object"));
        }
    }
}

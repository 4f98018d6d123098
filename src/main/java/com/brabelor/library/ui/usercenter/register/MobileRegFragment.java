/*
 * Collects a mobile number, an SMS code and a password typed twice, checks them on the client and
 * registers the account through the user HTTP service. initPageView builds the agreement text with
 * two clickable links, initPageViewListener wires the two buttons, and process creates the
 * countdown and ties the next-step button to the agreement checkbox. getValidCode must succeed
 * before nextStep will submit, because it stores the token that nextStep checks. After a
 * successful registration, control passes to the hosting RegisterActivity, so this fragment only
 * works inside that activity.
 */
package com.brabelor.library.ui.usercenter.register;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.pattern.PatternUtil;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.common.UrlInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.CountdownHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

@Deprecated
public class MobileRegFragment extends BaseFragment {

    @BindView(R.id.layout_et_mobile)
    EditText         layout_et_mobile;
    @BindView(R.id.layout_et_validcode)
    EditText         layout_et_validcode;
    @BindView(R.id.layout_et_pwd)
    EditText         layout_et_pwd;
    @BindView(R.id.layout_et_again_pwd)
    EditText         layout_et_again_pwd;
    @BindView(R.id.layout_get_validcode)
    RelativeLayout   layout_get_validcode;
    @BindView(R.id.layout_tv_valid_second)
    TextView         layout_tv_valid_second;
    @BindView(R.id.layout_checkbox)
    CheckBox         layout_checkbox;
    @BindView(R.id.layout_tv_chk_value)
    TextView         layout_tv_chk_value;
    @BindView(R.id.layout_next_step)
    RelativeLayout   layout_next_step;

    /**
     * Created in process and null until then, which onDestroyView allows for.
     */
    private CountdownHelper timerHelper;
    /**
     * Token from the last successful code request; while it is empty, nextStep refuses to submit.
     */
    private String          token;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_mobile_reg;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        SystemSettingInfo info   = DataHelper.getInstance().getSystemSettingInfo();
        // Both link handlers capture this value once. When the settings or their URL info are
        // missing, the links still show but tapping them does nothing.
        UrlInfo           urlInfo = info == null ? null : info.getUrlInfo();
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("我已阅读并同意");
        String protocolTitle = getString(R.string.str_protocol_title);
        spannableString.append(ViewAdapterHelper.setSpanClick2(mContext, protocolTitle, mView -> {
            if (urlInfo == null) {
                return;
            }
            WebViewActivity.showActivity(mContext, new WebViewParams(urlInfo.getRegisterAgreementUrl(), protocolTitle));
        }));
        spannableString.append("及");
        spannableString.append(ViewAdapterHelper.setSpanClick2(mContext, "《隐私条款》", mView -> {
            if (urlInfo == null) {
                return;
            }
            WebViewActivity.showActivity(mContext, new WebViewParams(urlInfo.getPrivacyProtocolUrl(), "《隐私条款》"));
        }));

        layout_tv_chk_value.setText(spannableString);
        // LinkMovementMethod is what makes the clickable spans respond to taps.
        layout_tv_chk_value.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_next_step.setOnClickListener(mDoubleClickListener);
        layout_get_validcode.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initMobileReg();
    }

    private void initMobileReg() {
        // Countdown built over the code button and the seconds label; it is started only after a
        // code request succeeds.
        timerHelper = new CountdownHelper(60, layout_get_validcode, layout_tv_valid_second);
        layout_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The next step is usable only while the agreement box is checked: blue and
                // enabled when ticked, gray and disabled when not.
                if (isChecked) {
                    layout_next_step.setBackgroundResource(R.drawable.button_blue_corner_style);
                    layout_next_step.setEnabled(true);
                } else {
                    layout_next_step.setBackgroundResource(R.drawable.corner_gray_layout);
                    layout_next_step.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        // Both buttons use mDoubleClickListener, so the clicked view's id decides which action
        // runs.
        if (view.getId() == R.id.layout_next_step) {
            nextStep();
        } else if (view.getId() == R.id.layout_get_validcode) {
            getValidCode();
        }
    }

    void nextStep() {
        //验证手机号
        String mobile = layout_et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(getString(R.string.str_input_mobile));
            return;
        }
        // A checkMobile result that is an empty string is treated as an invalid number.
        if (TextUtils.isEmpty(PatternUtil.checkMobile(mobile))) {
            toast(getString(R.string.str_mobile_error_format));
            return;
        }
        //验证验证码
        if (TextUtils.isEmpty(token)) {
            toast(getString(R.string.str_please_getvalid));
            return;
        }
        // The token check above runs before the code is read, so a user who typed a code without
        // requesting one is told to get a code first.
        String validCode = layout_et_validcode.getText().toString().trim();
        if (TextUtils.isEmpty(validCode)) {
            toast(getString(R.string.str_input_validcode));
            return;
        }
        //验证两次密码
        String pwd = layout_et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            toast(getString(R.string.str_please_input_pwd));
            return;
        }
        // Length is counted after trim and must be 6 to 20 inclusive: 5 characters are rejected, 6
        // and 20 are accepted, and 21 is rejected.
        if (pwd.length() < 6 || pwd.length() > 20) {
            toast(getString(R.string.str_pwd_format_error));
            return;
        }

        String agPwd = layout_et_again_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(agPwd)) {
            toast(getString(R.string.str_input_again_pwd));
            return;
        }

        if (!pwd.equals(agPwd)) {
            toast(getString(R.string.str_pwd_2_nosame));
            return;
        }

        // The box is checked again at submit time, even though the button is disabled while it is
        // unchecked.
        if (!layout_checkbox.isChecked()) {
            toast("请先阅读并同意《用户注册协议》");
            return;
        }

        // On success the activity is cast to RegisterActivity and given the number, password and
        // result; if the fragment is hosted anywhere else, the cast throws ClassCastException.
        ServiceFactory.getInstance().getRxUserHttp().register(mobile, validCode, pwd,
                new ProgressSubscriber<>(result -> ((RegisterActivity) getActivity()).nextStep(mobile, pwd, result), getContext()));
    }

    void getValidCode() {
        //验证手机号
        String mobile = layout_et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(getString(R.string.str_input_mobile));
            return;
        }
        if (TextUtils.isEmpty(PatternUtil.checkMobile(mobile))) {
            toast(getString(R.string.str_mobile_error_format));
            return;
        }
        // Disabled for the request so it cannot be sent twice; both the success and the error
        // callback enable it again.
        layout_get_validcode.setEnabled(false);
        ServiceFactory.getInstance().getRxUserHttp().sendMobileCode(mobile, MobileUseType.Register,
                new ProgressSubscriber<>(
                        result -> {
                            // Starts the countdown, saves the token both in this field for
                            // nextStep and in DataHelper, fills the code field from the result via
                            // AppHelper, then re-enables the button.
                            timerHelper.startTimer();
                            token = result.getToken();
                            DataHelper.getInstance().setToken(result.getToken());
                            layout_et_validcode.setText(AppHelper.getMobileValidCode(result));
                            layout_get_validcode.setEnabled(true);
                        }, message -> {
                    layout_get_validcode.setEnabled(true);
                    toast(message);
                }, getContext())
        );
    }

    /**
     * Span base that paints a thin gray background behind its text and removes the default link
     * underline; subclasses supply the click handling.
     */
    abstract class Clickable extends ClickableSpan implements View.OnClickListener {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.bgColor = getResources().getColor(R.color.color_bg_thin_gray);
            ds.setUnderlineText(false);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it does not keep updating views that are gone; the null check
        // covers a view destroyed before process ran.
        if (timerHelper != null) timerHelper.stopTimer();
    }
}

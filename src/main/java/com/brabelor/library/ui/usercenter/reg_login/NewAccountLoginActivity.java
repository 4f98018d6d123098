/*
 * Runs the account login screen, where the user types a mobile number and a password and must tick
 * an agreement checkbox first. The checkbox label holds two tappable titles that open the
 * registration agreement and privacy policy URLs from the current SystemSettingInfo in a
 * WebViewActivity. Pressing login checks the box, then the two inputs, then clears DataHelper and
 * NewFriendHelper data, hides the keyboard, and calls a login endpoint chosen by
 * HttpHelper.getBrand(). On success it finishes, stores a launch-guide flag and posts a
 * LoginSuccessEvent. The forgot-password link opens NewBindMobileActivity in its ForgetPwd mode.
 */
package com.brabelor.library.ui.usercenter.reg_login;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.other.KeyboardUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.eventbus.LoginEvent;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.AdvertDialog;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

public class NewAccountLoginActivity extends BaseActivity {

    @BindView(R2.id.layout_tv_title)
    TextView mLayoutTvTitle;
    @BindView(R2.id.layout_line_1)
    View mLayoutLine1;
    @BindView(R2.id.layout_line_2)
    View mLayoutLine2;
    @BindView(R2.id.layout_tv_forget_pwd)
    TextView mLayoutTvForgetPwd;
    @BindView(R2.id.layout_tv_login)
    RoundTextView mLayoutTvLogin;
    @BindView(R2.id.layout_et_mobile)
    EditText mLayoutEtMobile;
    @BindView(R2.id.layout_et_pwd)
    EditText mLayoutEtPwd;
    @BindView(R2.id.layout_checkbox)
    CheckBox mLayoutCheckbox;
    @BindView(R2.id.layout_tv_chk_value)
    TextView mLayoutTvChkValue;
    @BindView(R2.id.layout_account_view)
    LinearLayout mLayoutAccountView;
    @BindView(R2.id.layout_pwd_view)
    LinearLayout mLayoutPwdView;
    @BindView(R2.id.layout_chk)
    LinearLayout mLayoutChk;

    /**
     * Supplies the layout that must contain every id bound by the fields above.
     */
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_account_login;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Runs after super.initPageView(), so the label it builds is set on the views the fields
        // refer to.
        initCheckBoxView();
    }

    /**
     * Builds the label in four pieces: a plain prefix, the tappable agreement title from
     * resources, a plain joiner, then the tappable privacy title. Each tap handler reads
     * DataHelper's SystemSettingInfo when it is tapped, not when the label is built, so settings
     * loaded later still apply.
     */
    private void initCheckBoxView() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("我同意并愿意遵守");
        final String titleStr = getString(R.string.str_protocol_title);
        spannableStringBuilder.append(ViewAdapterHelper.setSpanClick2(this.mContext, titleStr, view -> {
            SystemSettingInfo systemSettingInfo = DataHelper.getInstance().getSystemSettingInfo();
            // If settings, their URL info or the URL itself is null, the tap does nothing and
            // shows no message.
            if (systemSettingInfo == null || systemSettingInfo.getUrlInfo() == null) {
                return;
            }
            String url = systemSettingInfo.getUrlInfo().getRegisterAgreementUrl();
            if (url == null) {
                return;
            }
            WebViewActivity.showActivity(NewAccountLoginActivity.this.mContext,
                    new WebViewParams(url, titleStr));
        }));
        spannableStringBuilder.append("和");
        final String yinSiStr = "《隐私政策》";
        spannableStringBuilder.append(ViewAdapterHelper.setSpanClick2(this.mContext, yinSiStr, view -> {
            SystemSettingInfo systemSettingInfo = DataHelper.getInstance().getSystemSettingInfo();
            if (systemSettingInfo == null || systemSettingInfo.getUrlInfo() == null) {
                return;
            }
            String url = systemSettingInfo.getUrlInfo().getPrivacyProtocolUrl();
            if (url == null) {
                return;
            }
            WebViewActivity.showActivity(NewAccountLoginActivity.this.mContext,
                    new WebViewParams(url, yinSiStr));
        }));
        this.mLayoutTvChkValue.setText(spannableStringBuilder);
        // Without LinkMovementMethod the clickable spans would get no touch events and the two
        // titles could not be tapped.
        this.mLayoutTvChkValue.setMovementMethod(LinkMovementMethod.getInstance());
        // A tap on the label text flips the checkbox, so the user does not have to hit the small
        // box itself.
        this.mLayoutTvChkValue.setOnClickListener(view -> mLayoutCheckbox.setChecked(!mLayoutCheckbox.isChecked()));

    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Both views share mDoubleClickListener, and setOnDoubleClickListener below tells them
        // apart by view id.
        this.mLayoutTvForgetPwd.setOnClickListener(mDoubleClickListener);
        this.mLayoutTvLogin.setOnClickListener(mDoubleClickListener);
        KeyboardVisibilityEvent.setEventListener(this.mContext, isOpen -> {
            // The agreement row is GONE while the soft keyboard is open and VISIBLE again once it
            // closes.
            this.mLayoutChk.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_tv_forget_pwd) {
            NewBindMobileActivity.BindMobileParams bindMobileParams =
                    new NewBindMobileActivity.BindMobileParams("找回密码", MobileUseType.ForgetPwd);
            // Request code 4 is passed on unchanged; onActivityResult here only delegates to
            // super, so no result from that screen is handled in this class.
            NewBindMobileActivity.showActivity(this.mContext, 4, bindMobileParams);
        } else if (id == R.id.layout_tv_login) {
            // The agreement check comes first, so with the box unticked the inputs are not checked
            // and no request is sent.
            if (!checkAgreement()) {
                return;
            }
            login();
        }
    }

    /**
     * Shows the prompt only when the box is unticked and returns the checkbox state as it is read.
     */
    private boolean checkAgreement() {
        if (!this.mLayoutCheckbox.isChecked()) {
            toast("请阅读并勾选下方协议");
        }
        return this.mLayoutCheckbox.isChecked();
    }

    /**
     * Both inputs are trimmed before the empty check, so an input of only spaces counts as empty
     * and stops with a toast. The stored data is cleared before the request is sent, so it stays
     * cleared even if the login then fails.
     */
    void login() {
        String mobile = this.mLayoutEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(getString(R.string.str_toolip_no_null));
            return;
        }
        String pwd = this.mLayoutEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            toast(getString(R.string.str_toolip_pwd_null));
            return;
        }
        //先清除数据
        DataHelper.getInstance().clearInfo();
        NewFriendHelper.getInstance().clearData();

        KeyboardUtils.hideKeyboard(this);
        loginServer(mobile, pwd);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The brand string must equal "doctor" exactly to use login(). Any other value uses
     * loginByPatient(). Both wrap the call in a ProgressSubscriber bound to mDialog, and both go
     * to loginSuccess() without reading the returned userInfo.
     */
    public void loginServer(String mobile, String pwd) {

        if (HttpHelper.getBrand().equals("doctor")) {
            ServiceFactory.getInstance().getRxUserHttp().login(mobile, pwd,
                    new ProgressSubscriber<>(userInfo -> {
                        loginSuccess();
                    }, this, mDialog));
        } else {
            //患者登录接口调用
            ServiceFactory.getInstance().getRxUserHttp().loginByPatient(mobile, pwd,
                    new ProgressSubscriber<>(userInfo -> {
                        loginSuccess();
                    }, this, mDialog));
        }

    }

    /**
     * Finishes first, then writes "1" under AdvertDialog's launch guide key using the application
     * context, then posts LoginSuccessEvent on the default EventBus for whoever is subscribed.
     */
    protected void loginSuccess() {
        this.finishActivity();

        AGSharedPreferences.setSharePReferencesValue(AdvertDialog.getLaunchGuideKey(), "1",
                mContext.getApplicationContext());

        EventBus.getDefault().post(new LoginEvent.LoginSuccessEvent());
    }
}

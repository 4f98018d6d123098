/*
 * Checks a mobile number by SMS code for the MobileUseType passed in BindMobileParams. Sending a
 * code first validates the number, stores the server token in DataHelper, records
 * isNeedSetPassword and starts a CountdownHelper on the get-code view. Pressing next checks the
 * number and code with the server. For WeiXinBind it then binds right away or sends the user to
 * NewResetPwdActivity to set a password first; every other type goes to NewResetPwdActivity. The
 * screen ends in bindSuccess, either after a direct bind or when a ResetPwdSuccessEvent arrives
 * over EventBus, and returns a LoginResult with result code 118.
 */
package com.brabelor.library.ui.usercenter.reg_login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.KeyboardUtils;
import com.ag.common.other.StringUtils;
import com.ag.common.pattern.PatternUtil;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.eventbus.LoginEvent;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.CountdownHelper;
import com.brabelor.library.utils.helper.DataHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewBindMobileActivity extends BaseActivity {

    @BindView(R2.id.layout_tv_title)
    TextView mLayoutTvTitle;
    @BindView(R2.id.layout_tv_mobile_tip)
    TextView mLayoutTvMobileTip;
    @BindView(R2.id.layout_et_mobile)
    EditText mLayoutEtMobile;
    @BindView(R2.id.layout_img_clear)
    ImageView mLayoutImgClear;
    @BindView(R2.id.layout_mobile)
    RelativeLayout mLayoutMobile;
    @BindView(R2.id.layout_tv_line)
    View mLayoutTvLine;
    @BindView(R2.id.layout_tv_valid_tip)
    TextView mLayoutTvValidTip;
    @BindView(R2.id.layout_et_valid)
    EditText mLayoutEtValid;
    @BindView(R2.id.layout_tv_valid_get)
    TextView mLayoutTvValidGet;
    @BindView(R2.id.layout_valid)
    RelativeLayout mLayoutValid;
    @BindView(R2.id.layout_tv_line2)
    View mLayoutTvLine2;
    @BindView(R2.id.layout_tv_send)
    RoundTextView mLayoutTvSend;

    /**
     * Created in initPageView and shared by getValidCode; it drives mLayoutTvValidGet as both of
     * its view arguments.
     */
    private CountdownHelper mCountdownHelper;

    /**
     * Read from the intent in initPageView; after that it is never null, because a missing value
     * throws there.
     */
    private BindMobileParams mBindMobileParams;
    //获取验证码时由服务端返回，微信绑定时决定是否需要先设置密码
    private boolean isNeedSetPassword;

    /**
     * Stores the params under "Key_Object" inside a bundle passed as "Key_Bundle". initPageView
     * reads "Key_Object" back, so callers must go through this method rather than building the
     * intent themselves.
     */
    public static void showActivity(Activity activity, int requestCode, BindMobileParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        AGActivity.showActivityForResult(activity, NewBindMobileActivity.class,
                requestCode, "Key_Bundle", bundle);
    }


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_bind_mobile;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        this.mBindMobileParams = (BindMobileParams) BundleHelper.getBundleParcelable(this.getIntent(), "Key_Object", this.getClass());
        if (this.mBindMobileParams == null) {
            // Stops page setup with an exception when the params are missing, before any listener
            // or countdown is set up.
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        this.mLayoutTvTitle.setText(StringUtils.SafeString(mBindMobileParams.mTitle));
        // Registration is what lets event() below receive ResetPwdSuccessEvent.
        this.registerEventBus();
        this.mCountdownHelper = new CountdownHelper(60, this.mLayoutTvValidGet, this.mLayoutTvValidGet);
        this.mCountdownHelper.setLoadText("获取验证码");
        // The suffix is a format string with a %d slot inside a font tag whose colour is
        // BaseApplication's mMainColor.
        this.mCountdownHelper.setSuffixFormat("重新发送 <font color='" + BaseApplication.getInstance().mMainColor + "'>(%d)</font>");
        this.mCountdownHelper.setShowLoadView(true);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        this.mLayoutImgClear.setOnClickListener(mDoubleClickListener);
        this.mLayoutTvSend.setOnClickListener(mDoubleClickListener);
        this.mLayoutTvValidGet.setOnClickListener(mDoubleClickListener);

        this.mLayoutEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the mobile field has text. INVISIBLE rather than
                // GONE keeps its space in the layout, so the field does not shift.
                mLayoutImgClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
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
        if (id == R.id.layout_img_clear) {
            // Clearing the text also hides the clear icon through the text watcher above.
            this.mLayoutEtMobile.setText("");
        }
        //发送验证码
        else if (id == R.id.layout_tv_valid_get) {
            getValidCode();
        }
        //下一步
        else if (id == R.id.layout_tv_send) {
            validChecked();
        }

    }

    /**
     * Two checks come before any request: an empty number shows the input prompt, and an empty
     * result from PatternUtil.checkMobile counts as a bad format. Example: "  " trims to "" and
     * stops at the first check. The get-code view is disabled for the length of the request and
     * re-enabled on both success and error.
     */
    private void getValidCode() {
        // 验证手机
        String mobile = this.mLayoutEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(getString(R.string.str_input_mobile_new));
            return;
        } else if (TextUtils.isEmpty(PatternUtil.checkMobile(mobile))) {
            toast(getString(R.string.str_mobile_error_format));
            return;
        }

        KeyboardUtils.hideKeyboard(this);
        this.mLayoutTvValidGet.setEnabled(false);
        ServiceFactory.getInstance().getRxUserHttp().sendMobileCode(mobile, this.mBindMobileParams.mMobileUseType
                , new ProgressSubscriber<>(sendMobileResponse -> {
            // 保存token
            DataHelper.getInstance().setToken(sendMobileResponse.getToken());

            // This value decides the WeiXinBind branch in validChecked; if no code was requested
            // in this activity, it stays false.
            this.isNeedSetPassword = sendMobileResponse.isNeedSetPasswork();
            // 启动倒计时
            this.mCountdownHelper.startTimer();
            this.mLayoutTvValidGet.setEnabled(true);
        }, msg -> {
            this.mLayoutTvValidGet.setEnabled(true);
            toast(msg);
        }, this, mDialog));
    }


    /**
     * Checks the number the same way as getValidCode but with literal messages, then requires a
     * non-empty trimmed code. Only after the server accepts the code does the flow branch on
     * mMobileUseType.
     */
    private void validChecked() {
        // 验证手机
        String mobile = this.mLayoutEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast("请输入手机号码");
            return;
        } else if (TextUtils.isEmpty(PatternUtil.checkMobile(mobile))) {
            toast("请输入正确手机号码");
            return;
        }
        String code = this.mLayoutEtValid.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toast("请输入短信验证码");
            return;
        }
        ServiceFactory.getInstance().getRxUserHttp().verifyMobileCode(mobile, this.mBindMobileParams.mMobileUseType,
                code, new ProgressSubscriber<>(commonJson -> {
                    if (mBindMobileParams.mMobileUseType == MobileUseType.WeiXinBind) {
                        // The password flag comes from the most recent getValidCode response, so
                        // it only matches when the code was requested in this same activity
                        // instance.
                        bindMobile(mobile, code, isNeedSetPassword);
                    } else {
                        // Every type other than WeiXinBind, including ForgetPwd, continues on the
                        // password screen with the mobile, the verified code and the same use
                        // type, using request code 2.
                        NewResetPwdActivity.ResetPwdParams resetPwdParams = new NewResetPwdActivity.ResetPwdParams(mobile, code, this.mBindMobileParams.mMobileUseType);
                        resetPwdParams.mTitle = "设置新密码";
                        NewResetPwdActivity.showActivity(this.mContext, 2, resetPwdParams);
                    }
                }, mContext, mDialog));
    }

    /**
     * When no password is needed, the server binds the number straight away and the result
     * finishes this screen. Otherwise the password screen opens with request code 2, and the flow
     * finishes here later through event().
     */
    private void bindMobile(String mobile, String code, boolean isNeedSetPassword) {
        if (!isNeedSetPassword) {
            ServiceFactory.getInstance().getRxUserHttp()
                    .weiXinLoginBind(mobile, code, new ProgressSubscriber<>(loginResult -> {
                        bindSuccess(loginResult);
                    }, this, mDialog));
        } else {
            NewResetPwdActivity.ResetPwdParams resetPwdParams = new NewResetPwdActivity.ResetPwdParams(mobile, code,
                    this.mBindMobileParams.mMobileUseType);
            resetPwdParams.mTitle = "设置密码";
            NewResetPwdActivity.showActivity(this.mContext, 2, resetPwdParams);
        }
    }

    /**
     * Returns the LoginResult under "Key_Object" with result code 118 and then finishes.
     */
    private void bindSuccess(LoginResult loginResult) {
        Intent intent = new Intent();
        intent.putExtra("Key_Object", loginResult);
        setResult(118, intent);
        finishActivity();
    }

    /**
     * Runs on the main thread, so finishing the activity from here is allowed; it passes the
     * event's LoginResult on as the bind result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LoginEvent.ResetPwdSuccessEvent event) {
        bindSuccess(event.mLoginResult);
    }


    /**
     * Carries the title and use type to this screen. The type is written as its enum ordinal, with
     * -1 standing for null.
     */
    public static class BindMobileParams implements Parcelable {
        public String mTitle = "绑定手机";
        public MobileUseType mMobileUseType;

        /**
         * Reads in the same order writeToParcel writes: the string first, then the int. An ordinal
         * n maps back through values()[n], so reordering MobileUseType constants changes which
         * type is read.
         */
        protected BindMobileParams(Parcel in) {
            this.mTitle = in.readString();
            int tmpMobileUseType = in.readInt();
            this.mMobileUseType = tmpMobileUseType == -1 ? null : MobileUseType.values()[tmpMobileUseType];
        }

        public BindMobileParams(String title, MobileUseType mobileUseType) {
            this.mTitle = title;
            this.mMobileUseType = mobileUseType;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mTitle);
            dest.writeInt(this.mMobileUseType == null ? -1 : this.mMobileUseType.ordinal());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android's Parcel code uses this creator to rebuild the params from the intent bundle.
         */
        public static final Parcelable.Creator<BindMobileParams> CREATOR = new Parcelable.Creator<BindMobileParams>() {
            @Override
            public BindMobileParams createFromParcel(Parcel source) {
                return new BindMobileParams(source);
            }

            @Override
            public BindMobileParams[] newArray(int size) {
                return new BindMobileParams[size];
            }
        };
    }
}

/*
 * Phone-number login screen that signs in with an SMS code or through a Wechat third-party login,
 * then runs a second, brand-specific login step before closing. Opening it wipes the stored
 * session and pauses playback, then fetches system settings and user config in the background; the
 * agreement links depend on those settings. Clicks arrive through the inherited double-click
 * listener and are dispatched by view id, and both login routes must pass the agreement checkbox
 * first. Each route ends in imLoginServer, whose success path finishes the screen and posts
 * LoginSuccessEvent. The Wechat route may detour through NewBindMobileActivity and re-enter
 * through onActivityResult.
 */
package com.brabelor.library.ui.usercenter.reg_login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.wechat.friends.Wechat;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.KeyboardUtils;
import com.ag.common.pattern.PatternUtil;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.eventbus.LoginEvent;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.model.usercenter.reg_login.CodeLoginReq;
import com.brabelor.library.model.usercenter.wxlogin.WXLoginRequest;
import com.brabelor.library.modules.emchat.helper.EMChatUtil;
import com.brabelor.library.modules.player.service.PlaybackService;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.CountdownHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.ShareHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.AdvertDialog;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewLoginActivity extends BaseActivity {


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
    @BindView(R2.id.layout_tv_send)
    RoundTextView mLayoutTvSend;
    @BindView(R2.id.layout_tv_pwd_login)
    TextView mLayoutTvPwdLogin;
    @BindView(R2.id.layout_img_wechat)
    ImageView mLayoutImgWechat;
    @BindView(R2.id.layout_tv_valid_tip)
    TextView mLayoutTvValidTip;
    @BindView(R2.id.layout_et_valid)
    EditText mLayoutEtValid;
    @BindView(R2.id.layout_tv_valid_get)
    TextView mLayoutTvValidGet;
    @BindView(R2.id.layout_valid)
    RelativeLayout mLayoutValid;
    @BindView(R2.id.layout_checkbox)
    CheckBox mLayoutCheckbox;
    @BindView(R2.id.layout_tv_chk_value)
    TextView mLayoutTvChkValue;
    @BindView(R2.id.layout_chk)
    LinearLayout mLayoutChk;
    /**
     * Drives the 60-second resend countdown on the get-code view; it is created in initPageView
     * and started only after a code request succeeds.
     */
    private CountdownHelper mCountdownHelper;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_login;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        // Registered here so that event() can close this screen whenever a LoginSuccessEvent is
        // posted.
        registerEventBus();
        // The token check must come before clearInfo(), which wipes the data it reads; a stored
        // token means a previous session whose chat login is ended first.
        if (!TextUtils.isEmpty(DataHelper.getInstance().getToken())) {
            EMChatUtil.EMLogout();
        }
        DataHelper.getInstance().clearInfo();
        NewFriendHelper.getInstance().clearData();

        // The same view is passed twice, so the get-code text itself shows the countdown; 60 is
        // the length handed to the helper.
        mCountdownHelper = new CountdownHelper(60, mLayoutTvValidGet, mLayoutTvValidGet);
        mCountdownHelper.setLoadText("获取验证码");
        // Suffix used while counting: the %d slot is left for CountdownHelper, and the second font
        // tag takes the app's main color.
        mCountdownHelper.setSuffixFormat("<font color='#999999'>重新发送</font> <font color='" + BaseApplication.getInstance().mMainColor + "'>(%d)</font>");
        mCountdownHelper.setShowLoadView(true);
        initCheckBoxView();

    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Every click goes through the inherited mDoubleClickListener, which hands it to
        // setOnDoubleClickListener below for dispatch by id.
        mLayoutImgClear.setOnClickListener(mDoubleClickListener);
        mLayoutTvSend.setOnClickListener(mDoubleClickListener);
        mLayoutTvPwdLogin.setOnClickListener(mDoubleClickListener);
        mLayoutImgWechat.setOnClickListener(mDoubleClickListener);
        mLayoutTvValidGet.setOnClickListener(mDoubleClickListener);
        mLayoutEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the input does not
                // shift as text is typed or erased.
                mLayoutImgClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // While the soft keyboard is open, the agreement row and the Wechat area are hidden; both
        // come back when it closes.
        KeyboardVisibilityEvent.setEventListener(mContext, isOpen -> {
            mLayoutChk.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            findViewById(R.id.layout_wechat_view).setVisibility(!isOpen ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Builds the agreement sentence with two clickable spans, one per document, and makes the
     * sentence toggle the checkbox.
     */
    private void initCheckBoxView() {

        SpannableStringBuilder style = new SpannableStringBuilder();

        String agreText = "我同意并愿意遵守";
        style.append(agreText);

        String registerCode = getString(R.string.str_protocol_title);
        style.append(ViewAdapterHelper.setSpanClick2(mContext, registerCode, arg0 -> {
            // Settings are read at click time because initParams loads them asynchronously. Before
            // they arrive, or when the URL is absent, the tap opens nothing.
            SystemSettingInfo systemSettingInfo = DataHelper.getInstance().getSystemSettingInfo();
            if (systemSettingInfo != null && systemSettingInfo.getUrlInfo() != null) {
                String registerAgreement = systemSettingInfo.getUrlInfo().getRegisterAgreementUrl();
                if (registerAgreement == null) {
                    return;
                }
                WebViewActivity.showActivity(mContext, new WebViewParams(registerAgreement, registerCode));
            }
        }));

        String and = "和";
        style.append(and);

        String privacyCode = "《隐私政策》";
        style.append(ViewAdapterHelper.setSpanClick2(mContext, privacyCode, arg0 -> {
            SystemSettingInfo systemSettingInfo = DataHelper.getInstance().getSystemSettingInfo();

            if (systemSettingInfo != null && systemSettingInfo.getUrlInfo() != null) {
                String registerAgreement = systemSettingInfo.getUrlInfo().getPrivacyProtocolUrl();
                if (registerAgreement == null) {
                    return;
                }
                WebViewActivity.showActivity(mContext, new WebViewParams(registerAgreement, privacyCode));
            }
        }));
        mLayoutTvChkValue.setText(style);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        mLayoutTvChkValue.setMovementMethod(LinkMovementMethod.getInstance());

        // Tapping the sentence also flips the checkbox, so users need not hit the small box
        // itself.
        mLayoutTvChkValue.setOnClickListener(v -> mLayoutCheckbox.setChecked(!mLayoutCheckbox.isChecked()));


    }


    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initLogin();
    }

    private void initLogin() {
        // Pauses playback, removes the foreground notification and empties the playlist so nothing
        // from the previous session keeps playing. This is skipped when no service instance is
        // held.
        PlaybackService playbackService = BaseApplication.getInstance().getPlaybackService();
        if (playbackService != null) {
            playbackService.pause();
            playbackService.stopForeground(true);
            playbackService.setPlayList(null);
        }
        initParams();
    }

    private void initParams() {
        // Two independent requests whose responses may arrive in either order. Each one stores its
        // data only when the code is positive and data is present; otherwise DataHelper is left
        // unchanged.
        ServiceFactory.getInstance().getRxCommonHttp().getSystemSetting()
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(t -> {
                    if (t.getCode() > 0 && t.getData() != null) {
                        //字典值获取
                        DataHelper.getInstance().setSystemSettingInfo(t.getData());
                    }
                }));

        //基础信息获取
        ServiceFactory.getInstance().getRxUserHttp().getSystemConfig()
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(t -> {
                    if (t.getCode() > 0 && t.getData() != null) {
                        DataHelper.getInstance().setUserConfigInfos(t.getData());
                    }
                }));


    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Only the SMS login and Wechat buttons are gated by the agreement checkbox; requesting a
        // code and switching to password login are not.
        int id = v.getId();
        if (id == R.id.layout_img_clear) {
            mLayoutEtMobile.setText("");
        } else if (id == R.id.layout_tv_send) {
            if (!checkAgreement()) {
                return;
            }
            validLogin();
        } else if (id == R.id.layout_tv_pwd_login) {
            launchActivity(NewAccountLoginActivity.class);
        } else if (id == R.id.layout_img_wechat) {
            if (!checkAgreement()) {
                return;
            }
            wxLogin();
        } else if (id == R.id.layout_tv_valid_get) {
            getValidCode();
        }
    }

    /**
     * Returns the checkbox state and shows a toast only when it is unchecked.
     */
    private boolean checkAgreement() {
        if (!mLayoutCheckbox.isChecked()) {
            toast("请阅读并勾选下方协议");
        }
        return mLayoutCheckbox.isChecked();
    }

    private void getValidCode() {
        String mobile = mLayoutEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(getString(R.string.str_input_mobile_new));
            return;
        }
        // An empty result from PatternUtil.checkMobile is taken as a rejected number.
        if (TextUtils.isEmpty(PatternUtil.checkMobile(mobile))) {
            toast(getString(R.string.str_mobile_error_format));
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        //获取短信验证码
        mLayoutTvValidGet.setEnabled(false);
        ServiceFactory.getInstance().getRxUserHttp().sendMobileCode(mobile, MobileUseType.CodeLogin, new ProgressSubscriber<>(t -> {
            // The token returned by the code request goes into DataHelper, replacing the one
            // cleared when the screen opened, before the countdown starts.
            DataHelper.getInstance().setToken(t.getToken());
            mCountdownHelper.startTimer();
            mLayoutTvValidGet.setEnabled(true);
        }, errorMsg -> {
            mLayoutTvValidGet.setEnabled(true);
            toast(errorMsg);
        }, this, mDialog));
    }

    /**
     * Checks run in order: empty number, malformed number, then empty code. The first failure
     * shows a toast and stops, so no request is sent.
     */
    private void validLogin() {
        String mobile = mLayoutEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(PatternUtil.checkMobile(mobile))) {
            toast("请输入正确手机号码");
            return;
        }
        String validCode = mLayoutEtValid.getText().toString().trim();
        if (TextUtils.isEmpty(validCode)) {
            toast("请输入短信验证码");
            return;
        }
        validLogin(mobile, validCode);
    }


    /**
     * On success the LoginResult goes to imLoginServer with a null message, so its dialog shows
     * the default text.
     */
    private void validLogin(String mobile, String validCode) {
        CodeLoginReq codeLoginReq = new CodeLoginReq();
        codeLoginReq.setMobilenumber(mobile);
        codeLoginReq.setMobilecode(validCode);
        ServiceFactory.getInstance().getRxUserHttp().codeLogin(codeLoginReq, new ProgressSubscriber<>(t -> {
            imLoginServer(t, null);
        }, mContext));
    }

    /**
     * Second login step shared by every route. The EMLogin observable built from the result goes
     * to doctorLogin when HttpHelper.getBrand() is exactly "doctor", otherwise to patientLogin.
     * Success calls loginSuccess and failure shows a toast; msg only sets the progress dialog
     * text.
     */
    public void imLoginServer(LoginResult loginResult, String msg) {
        Observable o = ServiceFactory.getInstance().getRxUserHttp().EMLogin(loginResult);
        if (HttpHelper.getBrand().equals("doctor")) {
            ServiceFactory.getInstance().getRxUserHttp().doctorLogin(o, new ProgressSubscriber<>(b -> loginSuccess(),
                    t -> toast(t), this, wxLoginDialog(msg)));
        } else {
            ServiceFactory.getInstance().getRxUserHttp().patientLogin(o, new ProgressSubscriber<>(b -> loginSuccess(),
                    t -> toast(t), this, wxLoginDialog(msg)));
        }
    }

    /**
     * The success callback does no network work itself. It packs the ids and token into a Message
     * for mHandler, which performHandleMessage turns into a weixinLogin call.
     */
    void wxLogin() {

        ShareHelper.tpLogin(Wechat.NAME, new ShareHelper.TPLoginResultListener() {
            @Override
            public void onLoginSuccess(ShareHelper.TPLoginParams params) {
                KeyboardUtils.hideKeyboard(mContext);
                WXLoginRequest wxLoginRequest = new WXLoginRequest();
                wxLoginRequest.setOpenID(params.getOpenid());
                wxLoginRequest.setUnionID(params.getUnionid());
                wxLoginRequest.setAccessToken(params.getToken());

                // what = 1 and the "Key_1" bundle key must match what performHandleMessage checks
                // and reads.
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putParcelable("Key_1", wxLoginRequest);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }

            @Override
            public void onLoginFail(int errcode, String errorMsg) {
                // Error code 0 shows a not-installed toast and 2 shows the returned message; any
                // other code is silent.
                if (errcode == 0) {
                    toast("尚未安装微信");
                } else if (errcode == 2) {
                    toast(errorMsg);
                }
            }
        });

    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
        if (msg.what == 1) {
            if (msg.getData() != null) {
                // Reads back the request under the same key that wxLogin wrote.
                WXLoginRequest wxLoginRequest = BundleHelper.getBundleParcelable(msg.getData(), "Key_1", this.getClass());
                weixinLogin(wxLoginRequest);
            }
        }
    }

    void weixinLogin(WXLoginRequest wxLoginRequest) {
        ServiceFactory.getInstance().getRxUserHttp().weiXinLogin(wxLoginRequest, new ProgressSubscriber<
                LoginResult>(t -> {
            // A null result is dropped without any toast.
            if (t == null) {
                return;
            }
            // The token is stored before branching, so it is set on both the direct path and the
            // bind-mobile path.
            DataHelper.getInstance().setToken(t.getToken());
            if (!t.isNeedRegister()) {
                imLoginServer(t, "微信登录中，请稍候...");
            } else {
                // Accounts that need registration go to NewBindMobileActivity with request code 3.
                // Its result is picked up in onActivityResult, which resumes at imLoginServer.
                NewBindMobileActivity.BindMobileParams params = new NewBindMobileActivity.BindMobileParams("绑定手机", MobileUseType.WeiXinBind);
                NewBindMobileActivity.showActivity(mContext, 3, params);
            }
        }, t -> toast(t), this, wxLoginDialog("微信登录中，请稍候...")));
    }


    protected AGProgressDialog wxLoginDialog(String message) {
        // A null or empty message falls back to the default loading text, as in the SMS path,
        // where msg is null.
        return new AGProgressDialog(mContext, TextUtils.isEmpty(message) ? "登录中，请稍候..." : message);
    }

    /**
     * 登陆成功
     */
    protected void loginSuccess() {
        // Finishes, stores "1" under AdvertDialog's launch-guide key, and posts LoginSuccessEvent,
        // which this activity also receives in event().
        finishActivity();
        AGSharedPreferences.setSharePReferencesValue(AdvertDialog.getLaunchGuideKey(), "1", mContext.getApplicationContext());
        EventBus.getDefault().post(new LoginEvent.LoginSuccessEvent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 3, as launched by weixinLogin, with result code 118 and
        // non-null data continues. The LoginResult under "Key_Object" then enters imLoginServer
        // with the default dialog text.
        if (requestCode == 3 && resultCode == 118 && data != null) {
            LoginResult loginResult = data.getParcelableExtra("Key_Object");
            imLoginServer(loginResult, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LoginEvent.LoginSuccessEvent event) {
        finishActivity();
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // Back on this screen exits the whole app after the superclass handling.
        ActivityHelper.getInstance().forceExitApp();
    }
}

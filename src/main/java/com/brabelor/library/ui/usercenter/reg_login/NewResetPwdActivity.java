/*
 * Collects a new password twice, checks it, and sends it to the server through one of three user
 * requests chosen by the use type in the incoming ResetPwdParams. The params arrive as a
 * parcelable in the launch bundle and are read once in initPageView; every later step reads from
 * them. A tap on OK runs submit, which validates both fields and then dispatches to
 * forgetPassword, setPassword or wxBind. Each request's success path goes through resetSuccess,
 * which posts a ResetPwdSuccessEvent on EventBus and closes the screen.
 */
package com.brabelor.library.ui.usercenter.reg_login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.KeyboardUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.eventbus.LoginEvent;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.ui.common.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class NewResetPwdActivity extends BaseActivity {
    /**
     * Read from the intent in initPageView and non-null afterwards, since a missing value throws;
     * submit and the request methods dereference it without checks.
     */
    private ResetPwdParams mResetPwdParams;

    @BindView(R2.id.layout_tv_title)
    TextView mLayoutTvTitle;
    @BindView(R2.id.layout_et_pwd)
    EditText mLayoutEtPwd;
    @BindView(R2.id.layout_account_view)
    LinearLayout mLayoutAccountView;
    @BindView(R2.id.layout_line_1)
    View mLayoutLine1;
    @BindView(R2.id.layout_et_pwd2)
    EditText mLayoutEtPwd2;
    @BindView(R2.id.layout_pwd_view)
    LinearLayout mLayoutPwdView;
    @BindView(R2.id.layout_line_2)
    View mLayoutLine2;
    @BindView(R2.id.layout_tv_ok)
    RoundTextView mLayoutTvOk;

    /**
     * The params go under "Key_Object" inside a bundle passed as "Key_Bundle"; initPageView reads
     * them back with the same "Key_Object" key, so the two keys must stay in step.
     */
    public static void showActivity(Activity activity, int requestCode, ResetPwdParams emailResetParams) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", emailResetParams);
        AGActivity.showActivityForResult(activity, NewResetPwdActivity.class, requestCode, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_reset_pwd;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Without params no flow can be chosen, so the screen fails at once with the
        // parameter-error message instead of failing later on a click.
        mResetPwdParams = (ResetPwdParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mResetPwdParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        // Shows the caller's title, or the default set in ResetPwdParams when the caller left it
        // unchanged.
        mLayoutTvTitle.setText(mResetPwdParams.mTitle);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // The OK button uses the base class's shared mDoubleClickListener; its clicks are matched
        // by view id in setOnDoubleClickListener.
        mLayoutTvOk.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.layout_tv_ok) {
            submit();
        }
    }

    private void submit() {
        String login_pwd = mLayoutEtPwd.getText().toString().trim();
        // The first password is trimmed before the check, so "  abc12 " becomes "abc12", which has
        // 5 characters and is rejected.
        if (TextUtils.isEmpty(login_pwd) || login_pwd.length() < 6) {
            mLayoutEtPwd.requestFocus();
            toast(getString(R.string.str_set_word_6_20));
            return;
        }
        String login_pwd2 = mLayoutEtPwd2.getText().toString().trim();
        // Only emptiness is checked here; the equality check below covers the length of the second
        // entry.
        if (TextUtils.isEmpty(login_pwd2)) {
            mLayoutEtPwd2.requestFocus();
            toast(getString(R.string.str_input_again_pwd));
            return;
        }

        // Both values are already trimmed, so "abc123 " and "abc123" count as equal.
        if (!login_pwd.equals(login_pwd2)) {
            toast(getString(R.string.str_pwd_2_nosame));
            return;
        }

        // Any other use type, including null, falls through every branch, and the click then does
        // nothing: no toast and no request.
        if (mResetPwdParams.mUseType == MobileUseType.ForgetPwd) {
            forgetPassword(login_pwd);
        } else if (mResetPwdParams.mUseType == MobileUseType.UpdatePwd) {
            setPassword(login_pwd);
        } else if (mResetPwdParams.mUseType == MobileUseType.WeiXinBind) {
            wxBind(login_pwd);
        }
    }

    //设置密码（修改密码）
    private void setPassword(String token) {
        // Sends the stored valid code and the new password; the response body is ignored and
        // listeners receive a null LoginResult.
        ServiceFactory
                .getInstance()
                .getRxUserHttp()
                .setPassword(mResetPwdParams.mValidCode, token, new ProgressSubscriber<>(commonJson -> {
                    resetSuccess(null);
                }, this, mDialog));
    }

    //忘记密码
    private void forgetPassword(String token) {
        // Unlike setPassword, this request also sends the mobile number along with the code.
        ServiceFactory
                .getInstance()
                .getRxUserHttp()
                .forgetPassword(mResetPwdParams.mMobile, mResetPwdParams.mValidCode, token, new ProgressSubscriber<>(commonJson -> {
                    resetSuccess(null);
                }, this, mDialog));
    }

    //微信绑定
    private void wxBind(String token) {
        // Uses the register request. Only on this path does the event carry a non-null
        // LoginResult, which is taken from the response.
        ServiceFactory
                .getInstance()
                .getRxUserHttp()
                .register(mResetPwdParams.mMobile, mResetPwdParams.mValidCode, token, new ProgressSubscriber<>(loginResult -> {
                    resetSuccess(loginResult);
                }, this, mDialog));
    }

    /**
     * The event carries the use type so that subscribers can tell which flow finished; the
     * keyboard is hidden before the screen closes.
     */
    private void resetSuccess(LoginResult loginResult) {
        KeyboardUtils.hideKeyboard(this);
        EventBus.getDefault().post(new LoginEvent.ResetPwdSuccessEvent(loginResult, mResetPwdParams.mUseType));
        finishActivity();
    }

    /**
     * 重设密码参数
     */
    public static class ResetPwdParams implements Parcelable {
        /**
         * Default title; the Parcel constructor overwrites it with whatever value was written,
         * including null.
         */
        public String mTitle = "重置密码";
        public String mMobile;
        public String mValidCode;
        public MobileUseType mUseType;

        /**
         * Leaves mobile, code and use type null; with a null use type, submit sends no request.
         */
        public ResetPwdParams() {

        }

        public ResetPwdParams(String mobile, String mValidCode, MobileUseType mUseType) {
            mMobile = mobile;
            this.mValidCode = mValidCode;
            this.mUseType = mUseType;
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them; changing one side
         * without the other shifts every value.
         */
        protected ResetPwdParams(Parcel in) {
            mTitle = in.readString();
            mMobile = in.readString();
            mValidCode = in.readString();
            int tmpMUseType = in.readInt();
            // -1 stands for a null enum; any other value is an index into values(), so ordinal 2
            // becomes values()[2] and the enum order must match between the writer and the reader.
            mUseType = tmpMUseType == -1 ? null : MobileUseType.values()[tmpMUseType];
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mTitle);
            dest.writeString(mMobile);
            dest.writeString(mValidCode);
            dest.writeInt(mUseType == null ? -1 : mUseType.ordinal());
        }

        /**
         * Android uses this CREATOR to rebuild the params from the launch bundle.
         */
        public static final Creator<ResetPwdParams> CREATOR = new Creator<ResetPwdParams>() {
            @Override
            public ResetPwdParams createFromParcel(Parcel in) {
                return new ResetPwdParams(in);
            }

            @Override
            public ResetPwdParams[] newArray(int size) {
                return new ResetPwdParams[size];
            }
        };
    }
}

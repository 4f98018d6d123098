/*
 * Verifies a phone number by an SMS code typed on an on-screen 12-key grid. On start it requests a
 * code; on success it stores the returned token, records whether a password must still be set, and
 * starts a 60-second resend countdown. Each key tap pushes or pops a digit on mNumberStack, and
 * refreshTextViews redraws the input. A 4-digit code fills four boxes and is verified
 * automatically; any other length shows one text field that is submitted with OK. After
 * verification succeeds, a ValidCodeSuccessEvent carries the mobile, the code, the use type and
 * the password flag, and the screen closes.
 */
package com.brabelor.library.ui.usercenter.reg_login;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.eventbus.LoginEvent;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.CountdownHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class NewValidCodeActivity extends BaseActivity{
    private ValidCodeParams mValidCodeParams;
    /**
     * Digits in the order they were typed; get(i) reads from the bottom, so index 0 is the first
     * digit entered.
     */
    private Stack<Integer> mNumberStack = new Stack<>();
    private QuickAdapter<Integer> mAdapter;
    private CountdownHelper mCountdownHelper;

    @BindView(R2.id.layout_tv_tooltip)
    TextView mLayoutTvTooltip;
    @BindView(R2.id.layout_tv_resend)
    TextView mLayoutTvResend;
    @BindView(R2.id.layout_code_view)
    LinearLayout mLayoutCodeView;
    @BindView(R2.id.layout_code_view_4)
    LinearLayout mLayoutCodeView4;
    @BindView(R2.id.layout_gridview)
    MyGridView mLayoutGridview;
    @BindView(R2.id.layout_tv_ok)
    RoundTextView mLayoutTvOk;
    @BindView(R2.id.layout_tv_code_view)
    TextView mLayoutTvCodeView;
    @BindView(R2.id.layout_tv_title)
    TextView mLayoutTvTitle;
    @BindView(R2.id.layout_tv_number_1)
    RoundTextView mLayoutTvNumber1;
    @BindView(R2.id.layout_tv_number_2)
    RoundTextView mLayoutTvNumber2;
    @BindView(R2.id.layout_tv_number_3)
    RoundTextView mLayoutTvNumber3;
    @BindView(R2.id.layout_tv_number_4)
    RoundTextView mLayoutTvNumber4;

    public static void showActivity(Activity activity, ValidCodeParams validCodeParams) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", validCodeParams);
        // The request code is always 1 for this screen.
        AGActivity.showActivityForResult(activity, NewValidCodeActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_valid_code;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mValidCodeParams = (ValidCodeParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mValidCodeParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        // The resend label serves as both views the helper is given, so the countdown text
        // replaces the label while the timer runs.
        mCountdownHelper = new CountdownHelper(60, mLayoutTvResend, mLayoutTvResend);
        mCountdownHelper.setLoadText("重新发送");
        mCountdownHelper.setSuffixFormat("%ds后可重新获取");
        mCountdownHelper.setShowLoadView(true);
        // Restores full opacity, undoing the 0.5 alpha that sendValidCode sets when a code goes
        // out.
        mCountdownHelper.setICountDownListener(() -> {
            mLayoutTvResend.setAlpha(1f);
        });

        // setLetterSpacing is available only from API 21 (Lollipop).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mLayoutTvCodeView.setLetterSpacing(0.5f);
        }

        // OK starts disabled; only refreshSingleFieldCode enables it again, and only once at least
        // one digit is entered.
        setButtonEnable(false);
        initAdapter();
    }

    private void initAdapter() {
        // Item values map to cells: 0–9 show a digit, 10 shows the delete icon, and anything else,
        // here -1, shows a blank cell.
        mAdapter = new QuickAdapter<Integer>(mContext, R.layout.item_view_input_group_code) {
            @Override
            protected void convert(BaseAdapterHelper helper, Integer item) {
                if (item >= 0 && item <= 9) {
                    helper.setVisible(R.id.number_textView, true);
                    helper.setVisible(R.id.number_delete_imageView, false);
                    helper.setText(R.id.number_textView, String.valueOf(item));
                } else if (item == 10) {
                    helper.setVisible(R.id.number_textView, false);
                    helper.setVisible(R.id.number_delete_imageView, true);
                } else {
                    helper.setVisible(R.id.number_textView, false);
                    helper.setVisible(R.id.number_delete_imageView, false);
                }
            }
        };

        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridview.setAdapter(mAdapter);
        mLayoutGridview.setOnItemClickListener((parent, view, pos, id) -> {
            Integer item = mAdapter.getItem(pos);
            // A digit is pushed only while the stack is below mMaxLength, so with length 4 a fifth
            // tap is ignored. Delete on an empty stack is ignored, and -1 matches neither branch.
            if (item >= 0 && item <= 9 && mNumberStack.size() < mValidCodeParams.mMaxLength) {
                mNumberStack.push(item);
                refreshTextViews();
            } else if (item == 10 && mNumberStack.size() > 0) {
                mNumberStack.pop();
                refreshTextViews();
            }
        });

        // Items are added after the listener is set; their positions follow the order that getList
        // returns.
        mAdapter.addAll(getList());
    }

    //设置按钮是否可用
    private void setButtonEnable(boolean enable) {
        mLayoutTvOk.setEnabled(enable);
        // The background color is switched along with the enabled state, so a disabled button also
        // looks disabled.
        mLayoutTvOk.getDelegate().setBackgroundColor(getResources().getColor(enable ? R.color.color_main_theme : R.color.color_button_disable_blue));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutTvOk.setOnClickListener(mDoubleClickListener);
        mLayoutTvResend.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // A code is requested as soon as the screen starts, without waiting for a tap.
        sendValidCode();
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_tv_resend) {
            sendValidCode();
        } else if (id == R.id.layout_tv_ok) {
            submit();
        }
    }

    private void submit() {
        // Reads the single-field text, which only refreshSingleFieldCode writes.
        String code = mLayoutTvCodeView.getText().toString();
        if (TextUtils.isEmpty(code)) {
            return;
        }

        checkValidCode(code);
    }

    /**
     * Lays out a phone keypad: 1–9, then a bottom row of blank (-1), 0 and delete (10).
     */
    private List<Integer> getList() {
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(2);
        list.add(3);
        list.add(4);
        list.add(5);
        list.add(6);
        list.add(7);
        list.add(8);
        list.add(9);
        list.add(-1);
        list.add(0);
        list.add(10);
        return list;
    }

    //刷新显示
    private void refreshTextViews() {
        // Only a length of exactly 4 uses the four boxes; every other length, such as 6, uses the
        // single text field.
        if (mValidCodeParams.mMaxLength == 4) {
            refreshFourBoxCode();
        } else {
            refreshSingleFieldCode();
        }
    }

    private void refreshSingleFieldCode() {
        mLayoutCodeView.setVisibility(View.VISIBLE);
        mLayoutCodeView4.setVisibility(View.GONE);
        // The field is cleared first, then rewritten from the whole stack on every change.
        mLayoutTvCodeView.setText("");
        StringBuffer contents = new StringBuffer();
        for (int i = 0; i < mNumberStack.size(); i++) {
            Integer number = mNumberStack.get(i);
            contents.append(number);
        }

        setButtonEnable((contents.length() > 0));
        mLayoutTvCodeView.setText(contents.toString());
    }

    private void refreshFourBoxCode() {
        mLayoutCodeView.setVisibility(View.GONE);
        mLayoutCodeView4.setVisibility(View.VISIBLE);
        mLayoutTvNumber1.setText("");
        mLayoutTvNumber2.setText("");
        mLayoutTvNumber3.setText("");
        mLayoutTvNumber4.setText("");
        // All four boxes are cleared and refilled from the stack, so after a delete the last box
        // is left empty.
        StringBuffer contents = new StringBuffer();
        for (int i = 0; i < mNumberStack.size(); i++) {
            Integer number = mNumberStack.get(i);
            contents.append(number);
            if (i == 0) {
                mLayoutTvNumber1.setText(String.valueOf(number));
            } else if (i == 1) {
                mLayoutTvNumber2.setText(String.valueOf(number));
            } else if (i == 2) {
                mLayoutTvNumber3.setText(String.valueOf(number));
            } else if (i == 3) {
                mLayoutTvNumber4.setText(String.valueOf(number));
            }
        }

        //验证
        if (mNumberStack.size() >= 4) {
            checkValidCode(contents.toString());
        }
    }

    /**
     * Set from the send response and forwarded in the success event; it stays false until a send
     * succeeds.
     */
    private boolean isNeedSetPasswork;

    //发送验证码
    private void sendValidCode() {
        // On success the token goes to DataHelper, the masked number is shown and the countdown
        // starts; on failure only the server message is shown, and no countdown starts.
        ServiceFactory.getInstance().getRxUserHttp().sendMobileCode(mValidCodeParams.mMobile, mValidCodeParams.mUseType,
                new ProgressSubscriber<>(sendMobileResponse -> {
                    DataHelper.getInstance().setToken(sendMobileResponse.getToken());
                    isNeedSetPasswork = sendMobileResponse.isNeedSetPasswork();
                    mLayoutTvTooltip.setText(String.format("已发送至手机 %s", AppHelper.getMobileAsXX(mValidCodeParams.mMobile)));
                    mLayoutTvResend.setAlpha(0.5f);
                    mCountdownHelper.startTimer();
                }, message -> {
                    toast(message);

                }, this, mDialog));
    }

    //检验验证码
    private void checkValidCode(String code) {
        // The event includes the entered code, so a later screen can send it again; the screen
        // closes only after the server accepts the code.
        ServiceFactory.getInstance().getRxUserHttp().verifyMobileCode(mValidCodeParams.mMobile, mValidCodeParams.mUseType, code,
                new ProgressSubscriber<>(commonJson -> {
                    EventBus.getDefault().post(new LoginEvent.ValidCodeSuccessEvent(mValidCodeParams.mMobile,
                            code, mValidCodeParams.mUseType, isNeedSetPasswork));
                    finishActivity();
                }, mContext, mDialog));
    }

    /*
        验证码参数
     */
    public static class ValidCodeParams implements Parcelable {
        public String mMobile; //手机
        public MobileUseType mUseType;
        /**
         * Defaults to 4, the one value that selects four-box input with auto-submit.
         */
        public int mMaxLength = 4; //验证码长度

        /**
         * The read order mirrors writeToParcel: mobile, then the use-type ordinal, then the
         * length.
         */
        protected ValidCodeParams(Parcel in) {
            mMobile = in.readString();
            int tmpMUseType = in.readInt();
            // -1 decodes to a null use type; any other value indexes values(), so the enum order
            // must not differ between the writer and the reader.
            mUseType = tmpMUseType == -1 ? null : MobileUseType.values()[tmpMUseType];
            mMaxLength = in.readInt();
        }

        public ValidCodeParams(String mMobile, MobileUseType mUseType, int mMaxLength) {
            this.mMobile = mMobile;
            this.mUseType = mUseType;
            this.mMaxLength = mMaxLength;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mMobile);
            dest.writeInt(mUseType == null ? -1 : mUseType.ordinal());
            dest.writeInt(mMaxLength);
        }

        public static final Creator<ValidCodeParams> CREATOR = new Creator<ValidCodeParams>() {
            @Override
            public ValidCodeParams createFromParcel(Parcel in) {
                return new ValidCodeParams(in);
            }

            @Override
            public ValidCodeParams[] newArray(int size) {
                return new ValidCodeParams[size];
            }
        };
    }
}

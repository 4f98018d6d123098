/*
 * Lets a signed-in user change their mobile number. Each of the two verification codes, one for
 * the current number and one for the new number, is requested through a send-code button that is
 * disabled while the request runs and then starts its own countdown. clickUpdate submits both
 * codes with the new number captured when its code was sent. On success the stored user data is
 * cleared, every activity is finished, and the subclass's updateMobileSuccess decides what happens
 * next.
 */
package com.brabelor.library.ui.usercenter.mobile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.pattern.PatternUtil;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.CountdownHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.widgets.dialog.AppDialog;

public abstract class MobileActivity extends BaseActivity {

    @BindView(R2.id.layout_et_mobile_old)
    EditText layout_et_mobile_old;
    @BindView(R2.id.layout_et_valid_old)
    EditText layout_et_valid_old;
    @BindView(R2.id.layout_et_mobile_new)
    EditText layout_et_mobile_new;
    @BindView(R2.id.layout_et_valid_new)
    EditText layout_et_valid_new;

    @BindView(R2.id.layout_get_validcode_new)
    RelativeLayout layout_get_validcode_new;
    @BindView(R2.id.layout_tv_valid_second_new)
    TextView layout_tv_valid_second_new;

    @BindView(R2.id.layout_get_validcode_old)
    RelativeLayout layout_get_validcode_old;
    @BindView(R2.id.layout_tv_valid_second_old)
    TextView layout_tv_valid_second_old;

    @BindView(R2.id.layout_tv_contact_customer)
    View layout_tv_contact_customer;

    @BindView(R2.id.layout_update)
    View layout_update;

    /**
     * One countdown per send-code button, each built with its button and seconds label; onDestroy
     * stops both.
     */
    private CountdownHelper oldTimerHelper;
    private CountdownHelper newTimerHelper;

    private String mobileOld;
    /**
     * Set only by getValidCodeNew, so clickUpdate submits the number the new code was sent to, not
     * whatever the field holds now; it stays null until a code has been requested.
     */
    private String mobileNew;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_mobile;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        // mNormalTitleView, mDoubleClickListener, mUserBaseInfo, mDialog and toast are inherited
        // from BaseActivity.
        mNormalTitleView.setTitleName(getString(R.string.str_mobile_update));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        // All four views share the inherited double-click listener, which calls back into
        // setOnDoubleClickListener below.
        layout_update.setOnClickListener(mDoubleClickListener);
        layout_tv_contact_customer.setOnClickListener(mDoubleClickListener);
        layout_get_validcode_new.setOnClickListener(mDoubleClickListener);
        layout_get_validcode_old.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initMobile();
    }

    private void initMobile() {
        // Timers are created before the user-info check so they exist even when no profile is
        // stored.
        oldTimerHelper = new CountdownHelper(60, layout_get_validcode_old, layout_tv_valid_second_old);
        newTimerHelper = new CountdownHelper(60, layout_get_validcode_new, layout_tv_valid_second_new);

        // The current number is display-only and shown masked, so it is never read back from this
        // field.
        layout_et_mobile_old.setEnabled(false);

        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        if (mUserBaseInfo == null) {
            // With no stored profile the old-number field stays blank and getValidCodeOld returns
            // without sending anything.
            return;
        }

        mobileOld = mUserBaseInfo.getMobileNumber();
        layout_et_mobile_old.setText(AppHelper.getMobileAsXX(mobileOld));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);

        // Dispatch is by view id; the ids here come from R while the bindings above use R2.
        if (v.getId() == R.id.layout_get_validcode_new) {
            getValidCodeNew();
        } else if (v.getId() == R.id.layout_get_validcode_old) {
            getValidCodeOld();
        } else if (v.getId() == R.id.layout_update) {
            clickUpdate();
        } else if (v.getId() == R.id.layout_tv_contact_customer) {
            contactCustomer();
        }
    }

    /***
     * 联系客服
     */
    void contactCustomer() {
        new AppDialog(this, AppDialog.AppDialogStyle.Phone).show();
    }

    /***
     * 修改手机号码
     */
    void clickUpdate() {
        String validCodeOld = layout_et_valid_old.getText().toString().trim();
        if (TextUtils.isEmpty(validCodeOld)) {
            layout_et_valid_old.requestFocus();
            toast(getString(R.string.str_input_validcode));
            return;
        }

        // A null mobileNew, meaning no new code was ever requested, is caught here because
        // TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(mobileNew)) {
            toast(getString(R.string.str_input_mobile_new));
            return;
        }

        // An empty result from PatternUtil.checkMobile is taken as a badly formatted number.
        if (TextUtils.isEmpty(PatternUtil.checkMobile(mobileNew))) {
            toast(getString(R.string.str_mobile_error_format));
            return;
        }

        String validCodeNew = layout_et_valid_new.getText().toString().trim();
        if (TextUtils.isEmpty(validCodeNew)) {
            layout_et_valid_new.requestFocus();
            toast(getString(R.string.str_input_validcode));
            return;
        }

        // Both codes and the new number go in one call; only success reaches onNext.
        ServiceFactory.getInstance().getRxUserHttp().setMobileNumber(validCodeOld, mobileNew, validCodeNew, new ProgressSubscriber<>(this::onNext, this, mDialog));
    }

    void getValidCodeNew() {
        // The trimmed field value is stored before validation, so even a rejected value replaces
        // the earlier one.
        mobileNew = layout_et_mobile_new.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNew)) {
            toast(getString(R.string.str_input_mobile_new));
            return;
        }

        if (TextUtils.isEmpty(PatternUtil.checkMobile(mobileNew))) {
            toast(getString(R.string.str_mobile_error_format));
            return;
        }

        // Disabling the button blocks repeat sends while the request is in flight; both callbacks
        // below enable it again.
        layout_get_validcode_new.setEnabled(false);
        ServiceFactory.getInstance().getRxUserHttp().sendMobileCode(mobileNew, MobileUseType.MobileNew, new ProgressSubscriber<>(//
                response -> {
                    newTimerHelper.startTimer();

                    // The code field is filled from the send response through
                    // AppHelper.getMobileValidCode.
                    layout_et_valid_new.setText(AppHelper.getMobileValidCode(response));
                    layout_get_validcode_new.setEnabled(true);
                }, message -> {
                    toast(message);
                    layout_get_validcode_new.setEnabled(true);
                }, this, mDialog));
    }

    void getValidCodeOld() {
        if (mUserBaseInfo == null) {
            return;
        }
        // The unmasked stored number is sent, not the masked text in the field.
        String mobileNumber = mUserBaseInfo.getMobileNumber();
        layout_get_validcode_old.setEnabled(false);
        ServiceFactory.getInstance().getRxUserHttp().sendMobileCode(mobileNumber, MobileUseType.MobileOld, new ProgressSubscriber<>(//
                response -> {
                    oldTimerHelper.startTimer();

                    layout_et_valid_old.setText(AppHelper.getMobileValidCode(response));
                    layout_get_validcode_old.setEnabled(true);
                }, message -> {
            toast(message);
            layout_get_validcode_old.setEnabled(true);
        }, this, mDialog));
    }

    private void onNext(CommonJson msg) {
        // Stored info is cleared and all activities finished before updateMobileSuccess runs, so
        // the subclass starts from an empty back stack.
        DataHelper.getInstance().clearInfo();
        ActivityHelper.getInstance().finishAllActivity();
        updateMobileSuccess();
    }

    public abstract void updateMobileSuccess();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null checks cover a destroy that happens before process has created the timers.
        if (oldTimerHelper != null) {
            oldTimerHelper.stopTimer();
        }

        if (newTimerHelper != null) {
            newTimerHelper.stopTimer();
        }
    }

}

/*
 * Shows a confirmation screen after a payment. It reads PaySuccessParams from the intent, sets the
 * title and tooltips, optionally asks the server about the order, then runs a three-second
 * countdown and closes with result code 299. The countdown starts once the order query returns,
 * whether it succeeds or fails, or at once when no order id is given. Callers open it with
 * showActivity, which stores the params under the key initPageView reads.
 */
package com.brabelor.library.modules.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.usercenter.PayFinishOrderRes;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.CountDownTextView;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity {
    @BindView(R2.id.layout_tv_time)
    CountDownTextView layout_tv_time;
    @BindView(R2.id.layout_tv_success_tooltip)
    TextView layout_tv_success_tooltip;
    @BindView(R2.id.layout_tv_tooltip)
    TextView layout_tv_tooltip;
    private PaySuccessParams mPaySuccessParams;


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mPaySuccessParams = (PaySuccessParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // Without params the screen has nothing to show, so it fails fast with the param-error
        // text instead of going on with null fields.
        if (mPaySuccessParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        setBackFinish(false);

        // An empty or null title falls back to "支付成功". Each tooltip view gets new text only when a
        // non-empty value is given.
        String title = TextUtils.isEmpty(mPaySuccessParams.mTitle) ? "支付成功" : mPaySuccessParams.mTitle;
        mNormalTitleView.setTitleName(title);
        if (!TextUtils.isEmpty(mPaySuccessParams.mSuccessTooltip))
            layout_tv_success_tooltip.setText(mPaySuccessParams.mSuccessTooltip);

        // The prefix line is made visible only when a non-empty prefix is passed.
        if (!TextUtils.isEmpty(mPaySuccessParams.mCountDownTooltipPrefix)) {
            layout_tv_tooltip.setVisibility(View.VISIBLE);
            layout_tv_tooltip.setText(mPaySuccessParams.mCountDownTooltipPrefix);
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        requestCheckPayResult();
    }

    /**
     * 请求检查返回结果
     */
    private void requestCheckPayResult() {
        // With no order to check, the countdown starts straight away.
        if (TextUtils.isEmpty(mPaySuccessParams.orderID)) {
            setCountDownView();
            return;
        }
        // Both the success and the error callback start the countdown, so the screen moves on
        // either way; the reply itself is not inspected.
        ServiceFactory.getInstance().getRxAccountHttp().payFinishQueryOrder(mPaySuccessParams.orderID, mPaySuccessParams.orderType, new ProgressSubscriber<PayFinishOrderRes>(payFinishOrderRes -> setCountDownView(), s -> setCountDownView(), mContext));
    }

    private void setCountDownView() {
        // Counts down from 3 with text formatted like "3s". At the end it sets result code 299 for
        // the caller's onActivityResult, then closes the screen.
        layout_tv_time.setCountDown(3, "%ds", () -> {
            setResult(299);
            finishActivity();
        });
    }

    /**
     * Launched for a result, so the caller that passed requestCode receives the 299 code set when
     * the countdown ends.
     */
    public static void showActivity(Activity activity, int requestCode, PaySuccessParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        AGActivity.showActivityForResult(activity, PaySuccessActivity.class, requestCode, "Key_Bundle", bundle);
    }

    /**
     * Carries the screen's title, tooltips and order data as plain strings. Any of them may be
     * null.
     */
    public static class PaySuccessParams implements Parcelable {
        public String mTitle;//标题
        public String mSuccessTooltip;//支付成功提示
        public String mCountDownTooltipPrefix;//倒计时提示前缀
        public String orderID;//订单ID
        public String orderType;//订单类型

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the five strings in a fixed order. The Parcel constructor below must read
            // them back in exactly the same order, or the values land in the wrong fields.
            dest.writeString(this.mTitle);
            dest.writeString(this.mSuccessTooltip);
            dest.writeString(this.mCountDownTooltipPrefix);
            dest.writeString(this.orderID);
            dest.writeString(this.orderType);
        }

        public PaySuccessParams() {
        }

        protected PaySuccessParams(Parcel in) {
            this.mTitle = in.readString();
            this.mSuccessTooltip = in.readString();
            this.mCountDownTooltipPrefix = in.readString();
            this.orderID = in.readString();
            this.orderType = in.readString();
        }

        public static final Parcelable.Creator<PaySuccessParams> CREATOR = new Parcelable.Creator<PaySuccessParams>() {
            @Override
            public PaySuccessParams createFromParcel(Parcel source) {
                return new PaySuccessParams(source);
            }

            @Override
            public PaySuccessParams[] newArray(int size) {
                return new PaySuccessParams[size];
            }
        };
    }
}

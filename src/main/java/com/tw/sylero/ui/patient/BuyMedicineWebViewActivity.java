/*
 * Extends the shared web view screen for buying drugs, adding two JavaScript bridge handlers and a
 * back action that reports a submitted order. The user record comes in under "Key_1" and the web
 * parameters under "Key_Object"; onNewIntent reads both again when the activity is reused. The
 * order-submitted handler keeps its result in mOrderSubmitAfterRes, which is posted on EventBus
 * only when the user goes back.
 */
package com.tw.sylero.ui.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.google.gson.Gson;
import com.tw.sylero.R;
import com.brabelor.library.model.clinic_mall.ClinicMallEvent;
import com.brabelor.library.model.clinic_mall.OrderSubmitAfterRes;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * description ：购买商城药品
 */
public class BuyMedicineWebViewActivity extends WebViewActivity {

    private UserHealthy mUserHealthy;
    /**
     * Stays null until the page reports a submitted order while the screen was opened from the
     * cart.
     */
    private OrderSubmitAfterRes mOrderSubmitAfterRes;

    /**
     * Always uses request code 1.
     */
    public static void showActivity(Activity activity, UserHealthy event, WebViewParams webViewParams) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_1", event);
        bundle.putParcelable("Key_Object", webViewParams);
        AGActivity.showActivityForResult(activity, BuyMedicineWebViewActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mUserHealthy = BundleHelper.getBundleParcelable(getIntent(), "Key_1", getClass());
        // A missing user record fails fast with a parameter-error exception.
        if (mUserHealthy == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        setBackFinish(false);

        // When the page asks to change drugstore, the native quick-buy screen opens with the same
        // user and the page gets an empty callback.
        layout_webView.registerHandler("YSS_Native_ChangeDrugStore", (data, function) -> {

            QuickBuyMedicineActivity.showActivity(mContext, mUserHealthy);

            function.onCallBack("");
        });

        // 订单提交成功后返回的 信息
        layout_webView.registerHandler("YSS_Native_OrderSubmitAfter", (data, function) -> {

            // 如果是购物车进入，才处理
            if (mWebViewParams.mFromCart && !TextUtils.isEmpty(data)) {

                // JSON that parses to null leaves any earlier result untouched.
                OrderSubmitAfterRes orderSubmitAfterRes = new Gson().fromJson(data, OrderSubmitAfterRes.class);
                if (orderSubmitAfterRes == null) {
                    return;
                }

                mOrderSubmitAfterRes = orderSubmitAfterRes;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        mUserHealthy = BundleHelper.getBundleParcelable(intent, "Key_1", getClass());

        WebViewParams webViewParams = BundleHelper.getBundleParcelable(intent, "Key_Object", getClass());

        // Only the title and URL are copied from the new intent into the existing parameters;
        // their other fields keep their earlier values.
        mWebViewParams.title = webViewParams.title;
        mWebViewParams.url = webViewParams.url;
        mNormalTitleView.setTitleName(mWebViewParams.title);


        loadWebViewUrl(layout_webView, mWebViewParams.url);
    }

    @Override
    public void onBackListener() {
        super.onBackListener();

        // Posts the captured order result, if there is one, then closes the screen.
        if (mOrderSubmitAfterRes != null) {
            EventBus.getDefault().post(new ClinicMallEvent.MallCartResponseEvent(mOrderSubmitAfterRes));
        }

        finishActivity();
    }
}

/*
 * Payment screen built on the shared online-pay base, and it lists WeChat Pay as its only method.
 * The showActivity overloads build an AppPayParams with the clinics-money pay type, unless the
 * caller supplies its own, and start the screen for a result under Key_Bundle. pay routes the
 * chosen item to a base payment call by its title text. On success the screen opens a success page
 * and posts a SeekServerPaySuccessEvent. A 299 result from a child screen is passed back up and
 * closes this one.
 */
package com.tw.sylero.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ag.common.other.AGActivity;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.brabelor.library.R;
import com.brabelor.library.model.enums.OrderPayType;
import com.brabelor.library.model.eventbus.SeekServerPaySuccessEvent;
import com.brabelor.library.model.usercenter.AppPayParams;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.modules.pay.BaseOnlinePayActivity;
import com.brabelor.library.modules.pay.PaySuccessActivity;

import org.greenrobot.eventbus.EventBus;

public class OnlinePayActivity extends BaseOnlinePayActivity {

    @Override
    public void onItemClick(NormalTextImageRightView.NormalTextImageInfo item) {

    }

    @Override
    public void initPayList() {
        mAdapter.add(new NormalTextImageRightView.NormalTextImageInfo(R.mipmap.pay_icon_2, "微信支付", null, R.drawable.list_checkbox_off));
    }

    @Override
    public void pay(NormalTextImageRightView.NormalTextImageInfo itemInfo) {

        // Dispatch matches a substring of the item's left title, so the title text set in
        // initPayList decides which payment runs. A title with neither keyword does nothing.
        if (itemInfo.leftTitle.contains("微信")) {

            weixinPay();
        } else if (itemInfo.leftTitle.contains("支付宝")) {
            alipayPay();
        }

    }

    @Override
    public void onPaySuccessCallback() {

        PaySuccessActivity.PaySuccessParams params = new PaySuccessActivity.PaySuccessParams();

        params.mTitle = "支付成功";
        params.mCountDownTooltipPrefix = "";

        // A non-empty tooltip from the base class wins; a null or empty one falls back to the
        // string resource.
        params.mSuccessTooltip = TextUtils.isEmpty(mPaySuccessTooltip) ? getString(com.tw.sylero.R.string.str_pay_clinics_money_success) : mPaySuccessTooltip;

        // The order ID becomes its decimal string by concatenation with an empty string.
        params.orderID = "" + mAppPayParams.getOrderID();
        params.orderType = mAppPayParams.getPayType().getType();

        PaySuccessActivity.showActivity(mContext, 4, params);

        // Subscribers to SeekServerPaySuccessEvent learn that the payment succeeded; the event is
        // created with no arguments.
        EventBus.getDefault().post(new SeekServerPaySuccessEvent());
    }

    public static void showActivity(Activity activity, IMPushInfo entity) {
        AppPayParams params = new AppPayParams(OrderPayType.ClinicsMoney, entity.getO(), entity.getPr());
        AGActivity.showActivityForResult(activity, OnlinePayActivity.class, 1, "Key_Bundle", setBundle(params));
    }

    public static void showActivity(Activity activity, long orderID, double price) {
        AppPayParams params = new AppPayParams(OrderPayType.ClinicsMoney, orderID, price);
        AGActivity.showActivityForResult(activity, OnlinePayActivity.class, 1, "Key_Bundle", setBundle(params));
    }

    public static void showActivity(Activity activity, AppPayParams params) {
        AGActivity.showActivityForResult(activity, OnlinePayActivity.class, 1, "Key_Bundle", setBundle(params));
    }

    public static void showActivity(Fragment fragment, AppPayParams params) {
        AGActivity.showActivityForResult(fragment, OnlinePayActivity.class, 1, "Key_Bundle", setBundle(params));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A 299 result is forwarded to this screen's own caller before it closes. Any other result
        // code leaves this screen open.
        if (resultCode == 299) {
            setResult(299);
            finishActivity();
        }

    }
}

/*
 * Base screen for online payment that reads an AppPayParams and an optional success tooltip from
 * the launching intent, lists payment methods as single-choice rows and shows the price on the
 * confirm button. Subclasses fill the list in initPayList, react to a tap in onItemClick and start
 * the chosen method in pay. weixinPay is one such method; its outcome comes back through
 * iPayResult and ends in onPaySuccessCallback. The adapter, the row-click handler and the confirm
 * click all share the selected index mPosition.
 */
package com.brabelor.library.modules.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.ag.pay.common.bean.AGPayResult;
import com.ag.pay.common.interfaces.IPayResult;
import com.ag.pay.wxpay.WXPayInfo;
import com.ag.pay.wxpay.WXPayUtils;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.usercenter.AppPayParams;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.Locale;

/**
 * des:在线支付
 */

public abstract class BaseOnlinePayActivity extends BaseActivity {
    @BindView(R2.id.layout_listView)
    protected ListView layoutListView;
    @BindView(R2.id.layout_btn_confirm_pay)
    protected NoShadowButton layoutBtnConfirmPay;

    /**
     * Index of the selected row. Starting at 0 marks the first row as chosen before any tap, and
     * pay receives the item at this index.
     */
    protected int mPosition = 0;
    protected AppPayParams mAppPayParams;
    protected QuickAdapter<NormalTextImageRightView.NormalTextImageInfo> mAdapter;
    protected String mPaySuccessTooltip;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_case_online_pay;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mAppPayParams = (AppPayParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        mPaySuccessTooltip = BundleHelper.getBundleString(getIntent(), "Key_Params");

        mAdapter = new QuickAdapter<NormalTextImageRightView.NormalTextImageInfo>(this, R.layout.item_normal_text_image) {
            @Override
            protected void convert(BaseAdapterHelper helper, NormalTextImageRightView.NormalTextImageInfo item) {
                NormalTextImageRightView view = (NormalTextImageRightView) helper.getView(R.id.item_layout);
                view.setLeftIcon(item.leftIcon);
                view.setLeftTitle(item.leftTitle);
                if (!TextUtils.isEmpty(item.rightValue))
                    view.setRightValue(item.rightValue);

                // Only the row at mPosition gets the checked icon and every other row is drawn
                // unchecked, which is why a tap calls notifyDataSetChanged to redraw all rows.
                if (mPosition == helper.getPosition())
                    view.setRightImageIcon(R.drawable.list_checkbox_on);
                else
                    view.setRightImageIcon(R.drawable.list_checkbox_off);
            }
        };

        mAdapter.setiAutoView(iAutoView);
        layoutListView.setAdapter(mAdapter);
        layoutListView.setOnItemClickListener((parent, view, position, id) -> {
            mPosition = position;
            mAdapter.notifyDataSetChanged();
            onItemClick(mAdapter.getItem(mPosition));
        });

        if (mAppPayParams != null)
            layoutBtnConfirmPay.setText(String.format(Locale.CHINA, "确认支付 ￥%.2f", Double.valueOf(mAppPayParams.getPrice())));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layoutBtnConfirmPay.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Without order parameters there is nothing to pay, so the screen closes before the
        // payment list is built.
        if (mAppPayParams == null) {
            finishActivity();
            return;
        }
        initPayList();
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Only the confirm button starts a payment, and it pays with whichever row is currently
        // selected.
        if (v.getId() == R.id.layout_btn_confirm_pay) {
            pay(mAdapter.getItem(mPosition));
        }
    }

    protected void weixinPay() {
        // Asks the server for WeChat pay data for this order and pay type. A null reply stops here
        // with no message. Otherwise the pay helper is set up with the returned app id and
        // iPayResult before the payment is launched.
        ServiceFactory.getInstance().getRxAccountHttp().weixinPay(mAppPayParams.getOrderID(), mAppPayParams.getPayType(), new ProgressSubscriber<WXPayInfo>(wxPayInfo -> {
            if (wxPayInfo == null) {
                return;
            }
            WXPayUtils.getInstance().initialize(getApplicationContext() , wxPayInfo.getAppId(), iPayResult);
            WXPayUtils.getInstance().pay(wxPayInfo);
        }, this));
    }

    protected void alipayPay() {
    }


    /**
     * On success it toasts and hands over to the subclass through onPaySuccessCallback; on error
     * it toasts the message that came with the error.
     */
    private IPayResult iPayResult = new IPayResult() {
        @Override
        public void paySuccess(AGPayResult agPayResult) {
            toast("支付成功");
            onPaySuccessCallback();
        }

        @Override
        public void payError(AGPayResult agPayResult, String s) {
            toast(s);
        }

        @Override
        public void payCancel(AGPayResult agPayResult) {

        }
    };

    /**
     * 支付成功后回调
     */
    public abstract void onPaySuccessCallback();

    /**
     * 初始化支付方式
     */
    public abstract void initPayList();

    /**
     * 列表的点击事件
     */
    public abstract void onItemClick(NormalTextImageRightView.NormalTextImageInfo info);

    /**
     * 点击支付
     */
    public abstract void pay(NormalTextImageRightView.NormalTextImageInfo info);

    public static Bundle setBundle(AppPayParams mAppPayParams) {
        return setBundle(mAppPayParams, null);
    }

    /**
     * Uses the same keys that initPageView reads back; the one-argument form stores a null
     * tooltip.
     */
    public static Bundle setBundle(AppPayParams mAppPayParams, @Nullable String successTooltip) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", mAppPayParams);
        bundle.putString("Key_Params", successTooltip);
        return bundle;
    }
}

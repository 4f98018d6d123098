/*
 * Shows the paid-order summary for one OrderStateicData passed in through showActivity: an order
 * count, a payer line, a total paid amount and the paid orders themselves. initPageView reads the
 * parcelable and binds the views. process then fills the text fields and embeds an
 * InspectionOrderFragment, filtered to paid orders of the data's doctor and create date and loaded
 * without paging. The fragment's load callback sums project prices into the paid total. Tapping
 * the money row opens InspectionOrderInfoPopup and flips the arrow icon until the popup is
 * dismissed.
 */
package com.tw.sylero.ui.inspection_report;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.tw.sylero.R;
import com.brabelor.library.model.limss.LIMOrderData;
import com.brabelor.library.model.limss.OrderStateicData;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.popupwindow.FixNPopupWindow;

import java.util.Locale;

public class InspectionOrderDetailPaySuccessActivity extends BaseActivity {

    private OrderStateicData mOrderStateicData;
    private InspectionOrderFragment mOrderFragment;
    private LinearLayout mLayoutMoneyPay;
    private TextView mLayoutTvOrderCount;
    private TextView mLayoutTvMoneyPay;
    private ImageView mLayoutImgUp;
    private TextView mLayoutTvPay;

    private RelativeLayout mLayoutBottomView;

    /**
     * Starts this screen for a result; the data travels as a parcelable under "Key_Object", the
     * same key initPageView reads back, so both keys must change together.
     */
    public static void showActivity(Activity activity, int requestCode, OrderStateicData data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", data);
        AGActivity.showActivityForResult(activity, InspectionOrderDetailPaySuccessActivity.class, requestCode,
                "Key_Bundle", bundle);
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_order_detail_pay_success;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mOrderStateicData = (OrderStateicData) BundleHelper.getBundleParcelable(getIntent(),
                "Key_Object", getClass());
        // Fails fast with the parameter-error message when no data arrived, since initData,
        // process and showPopup all dereference mOrderStateicData.
        if (mOrderStateicData == null) throw new NullPointerException(getString(R.string.str_param_error));
        initView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // mDoubleClickListener routes taps to setOnDoubleClickListener below; mLayoutMoneyPay must
        // already be bound by initView, otherwise this line throws.
        mLayoutMoneyPay.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        initData();


        // Pay state is the fixed paid label and the doctor's user number is converted to a string;
        // with mPager false the fragment requests up to 99 orders at once and marks the list as
        // complete after that load.
        InspectionOrderFragment.InspectionOrderParams params = new InspectionOrderFragment.InspectionOrderParams
                ("已支付", String.valueOf(mOrderStateicData.getDoctor().getUserNumber()));
        params.mCreateDate = mOrderStateicData.getCreateDate();
        params.mPager = false;
        mOrderFragment = InspectionOrderFragment.newInstance(params);
        // Runs after each successful load with the fragment's whole list and sums getPrice of
        // every project, with unparsable prices counted as 0; for example projects priced "12.5",
        // "7.5" and "x" give a paid total of 20.0.
        mOrderFragment.setOnInspectionOrderLoadListener(datas -> {
            double money = 0;
            for (LIMOrderData data : datas) {
                for (ProjectData subData : data.getProjects()) {
                    money += StringUtils.SafeDouble(subData.getPrice(), 0);
                }
            }
            mLayoutTvMoneyPay.setText(ViewAdapterHelper.getPriceHtml("已付", BaseApplication.getInstance()
            .mWhiteColor, money));
        });
        mFragmentHelper.showFragment(mOrderFragment);
    }

    private void initData() {
        // Locale.CHINA fixes the digit format of %d no matter what the device locale is.
        mLayoutTvOrderCount.setText(String.format(Locale.CHINA, "订单数%d", mOrderStateicData.getOrderCount()));
        // Builds a two-line payer label, role and pay type first and pay time on the next line,
        // using the default locale.
        mLayoutTvPay.setText(String.format("%s支付 %s\n%s", mOrderStateicData.getPayUser().getUserRole(),
                mOrderStateicData.getPayUser().getPayType(), mOrderStateicData.getPayUser().getPayTime()));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Only the money row is handled here; every other id gets just the base handling from the
        // super call.
        switch (v.getId()) {
            case R.id.layout_money_pay:
                showPopup();
                break;
        }
    }

    private void initView() {
        mLayoutTvOrderCount = findViewById(R.id.layout_tv_order_count);
        mLayoutTvMoneyPay = findViewById(R.id.layout_tv_money_pay);
        mLayoutImgUp = findViewById(R.id.layout_img_up);
        mLayoutTvPay = findViewById(R.id.layout_tv_pay);
        mLayoutBottomView = findViewById(R.id.layout_bottom_view);
        mLayoutMoneyPay = findViewById(R.id.layout_money_pay);
    }

    private void showPopup() {
        // The arrow points up while the popup is open; the dismiss listener set at the end turns
        // it back down.
        mLayoutImgUp.setImageResource(R.mipmap.general_arrow_grey_top);
        int popupHeight = FixNPopupWindow.getTopFullHeight(mLayoutBottomView);
        InspectionOrderInfoPopup popup = new InspectionOrderInfoPopup(mContext, popupHeight);
        // Data is filled after show; this works because initData only sets text on views the popup
        // bound in its constructor.
        popup.show(mLayoutBottomView);
        //填充数据
        popup.initData(mOrderStateicData);
        popup.setOnDismissListener(() -> mLayoutImgUp.setImageResource(R.mipmap.general_arrow_grey_bottom));
    }


}

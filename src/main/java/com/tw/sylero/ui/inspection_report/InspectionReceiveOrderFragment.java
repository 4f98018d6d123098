/*
 * Shows one tab of inspection-report payment orders, either pending (待收) or received, chosen by
 * the pay type passed through newInstance. A header view holds summary totals: initPayData fetches
 * them and initPayView fills them in. requestListData loads the per-doctor order rows that the
 * adapter binds. Both requests start from onPageFirstVisible, and every branch keys off mPayType
 * containing 待收. On the pending tab the total record count is posted as an
 * InspectionUnReceiveCountEvent so the hosting tab title can show it, and each row offers a
 * pay-reminder button that calls tipDoctorPay.
 */
package com.tw.sylero.ui.inspection_report;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.DataPagerReq;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.eventbus.LoginEvent;
import com.brabelor.library.model.limss.LIMOrderIDReq;
import com.brabelor.library.model.limss.LIMOrderStaticReq;
import com.brabelor.library.model.limss.LIMOrderStaticRes;
import com.brabelor.library.model.limss.OrderStateicData;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.ui.common.BaseRecyclerViewFragment;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.YssRefreshHeaderView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function: 检查报告-待收/已收订单列表
 */
public class InspectionReceiveOrderFragment extends BaseRecyclerViewFragment<OrderStateicData> {

    /**
     * Tab type from the "Key_1" argument; every request and binding branch tests whether it
     * contains 待收, so it must be set before any of them run.
     */
    protected String mPayType = null;
    private RelativeLayout mLayoutNoticeView;
    private ImageView mLayoutImgIcon;
    private TextView mLayoutTvNoticeTitle;
    private LinearLayout mLayoutPriceView;
    private TextView mLayoutTvPriceInspection;
    private TextView mLayoutTvPriceGetTotal;
    private TextView mLayoutTvPriceGet;
    /**
     * Creation-date filter from the "Key_2" argument, sent with both list requests but not with
     * the summary request.
     */
    private String mCreateDate;

    /**
     * Stores the pay type under "Key_1" and the date under "Key_2", the same keys initPageView
     * reads back.
     */
    public static InspectionReceiveOrderFragment newInstance(String payType, String createDate) {
        InspectionReceiveOrderFragment fragment = new InspectionReceiveOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Key_1", payType);
        bundle.putString("Key_2", createDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initRefreshFooterView() {

    }

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_base_recycler_view2;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        ImageView refreshBg = view.findViewById(R.id.layout_img_refresh_top_bg);
        refreshBg.setImageResource(R.mipmap.workbench_inside_banner_bottom);
        mLayoutRecyclerView.setBackgroundResource(R.color.transparent);
        // Arguments are read before initRecyclerView and event registration, so mPayType is
        // already set when rows are bound.
        mPayType = BundleHelper.getBundleString(getArguments(), "Key_1");
        mCreateDate = BundleHelper.getBundleString(getArguments(), "Key_2");
        // First load is given false here, and loading is started instead from onPageFirstVisible
        // through loadFirstData.
        setFirstLoadData(false);
        setShowNoMoreData(true);
        initRecyclerView(true, true);
        registerEventBus();
    }

    @Override
    protected void initRefreshHeaderView() {
        YssRefreshHeaderView mHeaderView = new YssRefreshHeaderView(mContext);
        mHeaderView.setBackgroundResource(R.color.transparent);
        mRefreshLayout.setRefreshHeader(mHeaderView);
    }

    @Override
    protected void setRecyclerLayoutManager() {
        setLinearLayoutManager();
        addItemDecoration(0, R.color.transparent);
    }

    @Override
    protected void initRecyclerAdapter() {
        mLayoutNullDataView = null;
        // Each row binds one OrderStateicData; the pay button, line, right arrow and paid-amount
        // view are hidden first so each pay-type branch only turns on what it needs.
        mAdapter = new BaseQuickAdapter<OrderStateicData, BaseRecyclerViewActivity.YssViewHolder>(R.layout.item_inspection_receive_order, mDatas) {
            @Override
            protected void convert(@NonNull BaseRecyclerViewActivity.YssViewHolder helper, OrderStateicData item) {
                // Builds the doctor name followed by the user number in small gray parentheses,
                // e.g. name 张三 and number 1024 render as 张三（1024） with the number smaller and
                // gray.
                helper.setText(R.id.item_tv_name, Html.fromHtml(String.format(Locale.CHINA, "%s<small><font color='%s'>（%d）</font></small>", item.getDoctor().getTrueName(), BaseApplication.getInstance().getColorValue(R.color.color_font_light_gray), item.getDoctor().getUserNumber())));
                // This view shows the seller's true name.
                helper.setText(R.id.item_tv_date, item.getSellMan().getTrueName());
                helper.setText(R.id.item_tv_address, item.getDoctor().getClinicName());
                helper.setGone(R.id.item_tv_pay, true);
                helper.setGone(R.id.item_line2, true);
                helper.setVisible(R.id.item_img_right, false);
                helper.setText(R.id.item_tv_order_count, ViewAdapterHelper.getCountHtml2("订单数", BaseApplication.getInstance().mBlackColor000, item.getOrderCount()));
                helper.setText(R.id.item_tv_order_inspection_money, ViewAdapterHelper.getPriceHtml2("检验费", BaseApplication.getInstance().mBlackColor000, item.getSettlement().getRetailPriceAllMoney()));
                helper.setGone(R.id.item_tv_order_get_money, true);

                // Pending rows show the amount due in red and reveal the pay button, which sends a
                // reminder for this row's order ID.
                if (mPayType.contains("待收")) {
                    helper.setText(R.id.item_tv_order_receive_money, ViewAdapterHelper.getPriceHtml3("应收款", BaseApplication.getInstance().mRedColor, item.getSettlement().getNeedPayMoney()));
                    helper.setGone(R.id.item_tv_pay, false);
                    helper.setGone(R.id.item_line2, false);
                    helper.findView(R.id.item_tv_pay).setOnClickListener(v -> {
                        tipDoctorPay(item);
                    });
                } else {
                    // Received rows show the amount due in black, the paid amount in green with
                    // 0.0 used when SafeDouble cannot read it, and the right arrow.
                    helper.setVisible(R.id.item_img_right, true);
                    helper.setGone(R.id.item_tv_order_get_money, false);
                    helper.setText(R.id.item_tv_order_receive_money, ViewAdapterHelper.getPriceHtml2("应收额", BaseApplication.getInstance().mBlackColor000, item.getSettlement().getNeedPayMoney()));
                    helper.setText(R.id.item_tv_order_get_money, ViewAdapterHelper.getPriceHtml3("实收款", BaseApplication.getInstance().mGreenColor, StringUtils.SafeDouble(item.getSettlement().getPaidMoney(), 0.0)));
                }

                LinearLayout layout = helper.findView(R.id.item_content);
                // Only received rows open the detail list with code 1 and this item; taps on
                // pending rows return early.
                layout.setOnClickListener(v -> {
                    //已收款
                    if (mPayType.contains("待收")) return;
                    InspectionOrderReceiveListActivity.showActivity(mContext, 1, item);
                });
            }
        };
        mLayoutRecyclerView.setAdapter(mAdapter);
        // The header is added after the adapter is set; initView inside it binds the header fields
        // that initPayView later writes.
        addHeaderView();
    }

    private void addHeaderView() {
        View headerView = View.inflate(mContext, R.layout.layout_inspection_order_receive_top_view, null);
        initView(headerView);
        mAdapter.addHeaderView(headerView);
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        // The summary is requested with mContext and mDialog for progress display, while the list
        // requests pass null for both.
        initPayData();
        loadFirstData();
    }

    /**
     * Last summary response; it stays null until initPayData succeeds, and initPayView then falls
     * back to zeros.
     */
    LIMOrderStaticRes mOrderStaticRes;

    private void initPayView() {
        int doctorCount = 0;
        int orderCount = 0;
        double retailPriceAllMoney = 0;
        double needPayMoney = 0;
        double paidMoney = 0;

        // With no summary yet, all counts and amounts stay 0 so the header still renders.
        if (mOrderStaticRes != null) {
            doctorCount = mOrderStaticRes.getDoctorCount();
            orderCount = mOrderStaticRes.getOrderCount();
            retailPriceAllMoney = mOrderStaticRes.getSettlement().getRetailPriceAllMoney();
            needPayMoney = mOrderStaticRes.getSettlement().getNeedPayMoney();
            paidMoney = StringUtils.SafeDouble(mOrderStaticRes.getSettlement().getPaidMoney(), 0.0);
        }
        // Example: with 3 doctors and 7 orders the pending title reads 还有3位医生待收款，共有7个订单; the
        // received tab instead shows the due total and the paid amount.
        if (mPayType.contains("待收")) {
            mLayoutTvNoticeTitle.setText(String.format(Locale.CHINA, "还有%d位医生待收款，共有%d个订单", doctorCount, orderCount));
            mLayoutTvPriceInspection.setText(ViewAdapterHelper.getPriceHtml2("检验费", BaseApplication.getInstance().mBlackColor000, retailPriceAllMoney));
            mLayoutTvPriceGet.setText(ViewAdapterHelper.getPriceHtml2("应收款", BaseApplication.getInstance().mRedColor, needPayMoney));
            mLayoutTvPriceGetTotal.setVisibility(View.GONE);
        } else {
            mLayoutTvNoticeTitle.setText(String.format(Locale.CHINA, "已向%d位医生发起收款，共有%d个订单", doctorCount, orderCount));
            mLayoutTvPriceInspection.setText(ViewAdapterHelper.getPriceHtml2("检验费", BaseApplication.getInstance().mBlackColor000, retailPriceAllMoney));
            mLayoutTvPriceGetTotal.setVisibility(View.VISIBLE);
            mLayoutTvPriceGetTotal.setText(ViewAdapterHelper.getPriceHtml2("应收", BaseApplication.getInstance().mBlackColor000, needPayMoney));
            mLayoutTvPriceGet.setText(ViewAdapterHelper.getPriceHtml2("实收款", BaseApplication.getInstance().mGreenColor, paidMoney));
        }
    }

    private void initPayData() {
        LIMOrderStaticReq param = new LIMOrderStaticReq();
        // The pending tab asks for 待支付 and any other pay type for 已支付; createDate is sent as null,
        // unlike the list requests.
        param.setPayState(mPayType.contains("待收") ? "待支付" : "已支付");
        param.setCreateDate(null);
        ServiceFactory.getInstance().getLIMHttp().getOrderStatic(param, new ProgressSubscriber<>(res -> {
            mOrderStaticRes = res;
            initPayView();
        }, mContext, mDialog));

    }

    @Override
    protected void requestListData() {
        //待支付
        if (mPayType.contains("待收")) {
            // Pending orders are paged: the pager from getDataPager is sent and loadDataPager
            // consumes the result.
            DataPagerReq param = new DataPagerReq();
            param.setPager(getDataPager());
            param.setCreateDate(mCreateDate);
            ServiceFactory.getInstance().getLIMHttp().getUnPaidOrderList(param, new ProgressSubscriber<>(res -> {
                // 刷新头部，通知待收订单数量
                if (mLastID == 0) {
                    // Posted only while mLastID is 0, with a null response counting as 0; the tab
                    // activity turns this count into the 待收(n) title.
                    EventBus.getDefault().post(new InspectionEvent.InspectionUnReceiveCountEvent(res == null ? 0 : res.getTotalRecordCount()));
                }
                loadDataPager(res);
            }, error -> {
                loadDataPager(null);
            }, null));
        }
        //已支付
        else {
            // Received orders are not paged: no pager is set, the whole result goes to
            // loadDataList and setNoMoreData follows.
            DataPagerReq param = new DataPagerReq();
            param.setCreateDate(mCreateDate);
            ServiceFactory.getInstance().getLIMHttp().getPaidOrderList(param, new ProgressSubscriber<>(res -> {
                loadDataList(res);
                setNoMoreData();
            }, error -> {
                loadDataList(null);
            }, null));
        }

    }

    /**
     * Asks the doctor to pay for one order, identified only by its order ID, with a progress
     * dialog during the call.
     */
    private void tipDoctorPay(OrderStateicData item) {
        LIMOrderIDReq param = new LIMOrderIDReq();
        param.setOrderID(item.getOrderID());
        ServiceFactory.getInstance().getLIMHttp().tipDoctorPay(param, new ProgressSubscriber<>(res -> {

        }, mContext, mDialog));
    }

    /**
     * Binds the header fields; it must run before initPayView writes to them.
     */
    private void initView(View view) {
        mLayoutNoticeView = view.findViewById(R.id.layout_notice_view);
        mLayoutImgIcon = view.findViewById(R.id.layout_img_icon);
        mLayoutTvNoticeTitle = view.findViewById(R.id.layout_tv_notice_title);
        mLayoutPriceView = view.findViewById(R.id.layout_price_view);
        mLayoutTvPriceInspection = view.findViewById(R.id.layout_tv_price_inspection);
        mLayoutTvPriceGetTotal = view.findViewById(R.id.layout_tv_price_get_total);
        mLayoutTvPriceGet = view.findViewById(R.id.layout_tv_price_get);
    }

    /**
     * EventBus 事件
     */
    //退出登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LoginEvent.LogoutEvent event) {
    }
}

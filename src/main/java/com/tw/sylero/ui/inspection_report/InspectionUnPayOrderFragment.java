/*
 * Lists the salesperson's orders still awaiting payment in a paged pull-to-refresh list, and each
 * row opens the online payment screen. requestListData asks the LIM service for orders with
 * payment state "待支付" and role "业务员", and hands each page to loadDataPager. On a fresh load it
 * also broadcasts the total count over EventBus. Each row adds up its project prices for display,
 * and the list reloads from the first page when a payment success event arrives.
 */
package com.tw.sylero.ui.inspection_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ag.common.date.DateUtil;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.LIMOrderData;
import com.brabelor.library.model.limss.LIMOrderReq;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.ui.common.BaseRecyclerViewFragment;
import com.brabelor.library.ui.inspection_report.InspectionPayOnlineActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.YssRefreshHeaderView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待支付订单
 */

public class InspectionUnPayOrderFragment extends BaseRecyclerViewFragment<LIMOrderData> {

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_base_recycler_view2;
    }

    @Override
    protected void initPageView(View rootView) {
        super.initPageView(rootView);

        // The banner image sits behind a transparent list background so that it shows through.
        ImageView img_refresh_top_bg = rootView.findViewById(R.id.layout_img_refresh_top_bg);
        img_refresh_top_bg.setImageResource(R.mipmap.workbench_inside_banner_bottom);
        mLayoutRecyclerView.setBackgroundResource(R.color.transparent);

        setShowNoMoreData(true);
        initRecyclerView(true, true);
        registerEventBus();
    }

    @Override
    protected void initRefreshHeaderView() {
        YssRefreshHeaderView header = new YssRefreshHeaderView(mContext);
        header.setBackgroundResource(R.color.transparent);
        mRefreshLayout.setRefreshHeader(header);
    }

    /**
     * Left empty, so no footer view is set here, unlike the header above.
     */
    @Override
    protected void initRefreshFooterView() {
    }

    @Override
    protected void setRecyclerLayoutManager() {
        setLinearLayoutManager();
        addItemDecoration(0, R.color.transparent);
    }

    @Override
    protected void initRecyclerAdapter() {
        mLayoutNullDataView.setImageNullIcon(R.mipmap.general_default_no_data_img);
        mLayoutNullDataView.setEmptyTooltip("暂无相关数据");

        mAdapter = new BaseQuickAdapter<LIMOrderData, BaseRecyclerViewActivity.YssViewHolder>(R.layout.item_inspection_pay_order, mDatas) {

            @Override
            protected void convert(@NonNull BaseRecyclerViewActivity.YssViewHolder holder, LIMOrderData item) {
                holder.setText(R.id.item_tv_name, item.getDoctor().getTrueName());
                holder.setText(R.id.item_tv_date, String.format(Locale.CHINA, "%s %s",
                        DateUtil.formatDateString(item.getCreateDate(), "yyyy-MM-dd"), item.getSellMan().getTrueName()));
                holder.setText(R.id.item_tv_address, item.getDoctor().getClinicName());

                // Totals are rebuilt on every bind: xPrice sums each project's retail price and
                // dPrice its price, with 0.0 passed to SafeDouble as the default. For retail
                // prices "100" and "50" and prices "80" and "30", xPrice is 150 and dPrice is 110;
                // an empty project list gives 0 for both.
                double xPrice = 0;
                double dPrice = 0;
                for (ProjectData data : item.getProjects()) {
                    xPrice = xPrice + StringUtils.SafeDouble(data.getRetailPrice(), 0.0);
                    dPrice = dPrice + StringUtils.SafeDouble(data.getPrice(), 0.0);
                }

                // The same dPrice total feeds both the amount due and the doctor share; the order
                // count is fixed at 1 because each row is one order.
                holder.setText(R.id.item_tv_order_pay_money, ViewAdapterHelper.getPriceHtml2("待付", BaseApplication.getInstance().mRedColor, dPrice));
                holder.setText(R.id.item_tv_order_count, ViewAdapterHelper.getCountHtml2("订单数", BaseApplication.getInstance().mBlackColor000, 1));
                holder.setText(R.id.item_tv_order_inspection_money, ViewAdapterHelper.getPriceHtml2("检验费", BaseApplication.getInstance().mBlackColor000, xPrice));
                holder.setText(R.id.item_tv_order_get_money, ViewAdapterHelper.getPriceHtml2("医生分成", BaseApplication.getInstance().mBlackColor000, dPrice));

                // Hides the order date and name fields of the item layout and shows the pay
                // button, which this unpaid list needs.
                holder.setGone(R.id.item_tv_date_order, true);
                holder.setGone(R.id.item_tv_name_order, true);
                holder.setGone(R.id.item_tv_pay, false);

                // Both the pay button and the whole row open the payment screen for this row's
                // order.
                holder.findView(R.id.item_tv_pay).setOnClickListener(v -> toPayOnlineActivity(item));
                LinearLayout layout_content = holder.findView(R.id.item_content);
                layout_content.setOnClickListener(v->toPayOnlineActivity(item));
            }
        };
        mLayoutRecyclerView.setAdapter(mAdapter);
    }

    private void toPayOnlineActivity(LIMOrderData item) {
        // The role string passed here matches the role used in the list query, and 99 is the
        // request code.
        InspectionPayOnlineActivity.InspectionPayOrderParams payOrderParams = new InspectionPayOnlineActivity.InspectionPayOrderParams(item.getOrderID(), "业务员");
        InspectionPayOnlineActivity.showActivity(mContext,99,payOrderParams);
    }

    @Override
    protected void requestListData() {
        LIMOrderReq orderReq = new LIMOrderReq();
        orderReq.setPager(getDataPager());
        orderReq.setPayState("待支付");
        orderReq.setUserRole("业务员");

        ServiceFactory.getInstance().getLIMHttp().getOrderList(orderReq, new ProgressSubscriber<CommonPager<LIMOrderData>>(pager -> {
            // The count event is posted only when mLastID is 0L, so further page loads do not post
            // it again; a null pager reports 0.
            if(mLastID == 0L){
                EventBus.getDefault().post(new InspectionEvent.InspectionUnPayCountEvent(pager == null ? 0 : pager.getTotalRecordCount()));
            }
            loadDataPager(pager);
        }, msg -> {
            loadDataPager(null);
        }, null));
    }


    /**
     * Runs on the main thread and reloads from the first page after a payment succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionPaySuccessEvent event) {
        loadFirstData();
    }


}

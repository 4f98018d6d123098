/*
 * Lists paid inspection orders as pages in a pull-to-refresh RecyclerView. requestListData sends
 * the current pager to getOrderForPaid and passes each result to loadDataPager. The adapter binds
 * each OrderStateicData to a card showing the doctor, the creation date with the seller, the
 * clinic, the paid amount, the order count, the fees and who paid and how. Tapping a card opens
 * the paid-order detail screen. The fragment registers on the EventBus and reloads from the first
 * page whenever a payment succeeds.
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
import com.brabelor.library.model.common.DataPagerReq;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.OrderStateicData;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.ui.common.BaseRecyclerViewFragment;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.YssRefreshHeaderView;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InspectionPayOrderFragment extends BaseRecyclerViewFragment<OrderStateicData> {
    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_base_recycler_view2;
    }

    @Override
    protected void initPageView(View parent) {
        super.initPageView(parent);
        ((ImageView) parent.findViewById(R.id.layout_img_refresh_top_bg)).setImageResource(R.mipmap.workbench_inside_banner_bottom);

        // A transparent list background lets the banner image set just above show through behind
        // the rows.
        mLayoutRecyclerView.setBackgroundResource(R.color.transparent);
        // Turns on the base class's end-of-data indicator for when the last page has loaded.
        setShowNoMoreData(true);
        initRecyclerView(true, true);

        registerEventBus();
    }

    @Override
    protected void initRefreshHeaderView() {
        YssRefreshHeaderView refreshHeaderView = new YssRefreshHeaderView(mContext);

        // The header is transparent to match the list background rather than drawing its own
        // colour.
        refreshHeaderView.setBackgroundResource(R.color.transparent);
        mRefreshLayout.setRefreshHeader(refreshHeaderView);
    }

    @Override
    protected void setRecyclerLayoutManager() {
        setLinearLayoutManager();

        // Rows use a zero-size transparent decoration, so no visible divider or gap is added.
        addItemDecoration(0, R.color.transparent);
    }

    @Override
    protected void initRecyclerAdapter() {
        // These empty-state settings must be in place before the adapter is attached, since they
        // define what an empty result shows.
        mLayoutNullDataView.setImageNullIcon(R.mipmap.general_default_no_data_img);
        mLayoutNullDataView.setEmptyTooltip("暂无相关数据");

        // mDatas is the base class's backing list, so loadDataPager's changes to it are what this
        // adapter renders.
        mAdapter = new BaseQuickAdapter<OrderStateicData, BaseRecyclerViewActivity.YssViewHolder>(R.layout.item_inspection_pay_order, mDatas) {
            @Override
            protected void convert(@NonNull BaseRecyclerViewActivity.YssViewHolder helper, OrderStateicData item) {
                helper.setText(R.id.item_tv_name, item.getDoctor().getTrueName());
                // The date is cut to yyyy-MM-dd and followed by the seller's name, separated by a
                // space.
                helper.setText(R.id.item_tv_date, String.format(Locale.CHINA, "%s %s", DateUtil.formatDateString(item.getCreateDate(), "yyyy-MM-dd"), item.getSellMan().getTrueName()));
                helper.setText(R.id.item_tv_address, item.getDoctor().getClinicName());

                helper.setTextColor(R.id.item_tv_order_pay_money, BaseApplication.getInstance().color_yss_green);
                // paidMoney goes through StringUtils.SafeDouble with 0 as the fallback argument
                // before being formatted in green after the "已付" label.
                helper.setText(R.id.item_tv_order_pay_money, ViewAdapterHelper.getPriceHtml2("已付", BaseApplication.getInstance().mGreenColor, (StringUtils.SafeDouble(item.getSettlement().getPaidMoney(), 0))));

                helper.setText(R.id.item_tv_order_count, ViewAdapterHelper.getCountHtml2("订单数", BaseApplication.getInstance().mBlackColor000, item.getOrderCount()));
                helper.setText(R.id.item_tv_order_inspection_money, ViewAdapterHelper.getPriceHtml2("检验费", BaseApplication.getInstance().mBlackColor000, item.getSettlement().getRetailPriceAllMoney()));
                helper.setText(R.id.item_tv_order_get_money, ViewAdapterHelper.getPriceHtml2("医生分成", BaseApplication.getInstance().mBlackColor000, item.getSettlement().getPriceAllMoney()));


                // In BaseQuickAdapter, setGone(id, true) hides the view. The pay button is
                // therefore hidden and the payment date and payer lines are shown.
                helper.setGone(R.id.item_tv_pay, true);
                helper.setGone(R.id.item_tv_date_order, false);
                helper.setGone(R.id.item_tv_name_order, false);
                helper.setText(R.id.item_tv_date_order, item.getPayUser().getPayTime());
                // This produces "<role>支付:<type>" from the pay user's role and payment type.
                helper.setText(R.id.item_tv_name_order, String.format("%s支付:%s", item.getPayUser().getUserRole(), item.getPayUser().getPayType()));

                LinearLayout layoutContent = helper.findView(R.id.item_content);
                // The listener is set again on every bind so a recycled row always opens the item
                // it currently shows.
                layoutContent.setOnClickListener((v) ->
                        InspectionOrderDetailPaySuccessActivity.showActivity(InspectionPayOrderFragment.this.mContext, 1, item));
            }
        };
        mLayoutRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initRefreshFooterView() {
    }

    @Override
    protected void requestListData() {
        DataPagerReq dataPagerReq = new DataPagerReq();
        dataPagerReq.setPager(getDataPager());
        // createDate is sent as null, so the request carries no creation-date filter.
        dataPagerReq.setCreateDate(null);

        ServiceFactory.getInstance().getLIMHttp().getOrderForPaid(dataPagerReq, new ProgressSubscriber<CommonPager<OrderStateicData>>((dataPager) ->
                loadDataPager(dataPager), (s) -> loadDataPager(null), null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionPaySuccessEvent event) {
        // After any payment succeeds, the list reloads from page one so the newly paid order
        // appears.
        loadFirstData();
    }
}

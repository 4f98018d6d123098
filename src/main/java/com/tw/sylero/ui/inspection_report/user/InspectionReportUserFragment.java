/*
 * Shows one page of the current user's lab orders filtered by one order state, with actions that
 * depend on each order's state. newInstance stores the state in the arguments, and requestListData
 * sends it with the pager to the order list API. The adapter hides every optional row and button,
 * then shows only those that fit the item's state, and binds fresh click handlers on each bind.
 * Every instance registers with EventBus, so a payment or cancel event reaches all tabs, and each
 * tab reloads only if its current list contains that order; a patient-update event patches the
 * matching item in place.
 */
package com.tw.sylero.ui.inspection_report.user;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.LIMOrderData;
import com.brabelor.library.model.limss.LIMOrderIDReq;
import com.brabelor.library.model.limss.LIMOrderReq;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.ui.common.BaseRecyclerViewFragment;
import com.brabelor.library.ui.inspection_report.InspectionPayOnlineActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.YssRefreshHeaderView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：检验报告
 */
public class InspectionReportUserFragment extends BaseRecyclerViewFragment<LIMOrderData> {

    /**
     * Order-state text used as the query filter, such as "全部" or "待送检", read from the "Key_1"
     * argument.
     */
    private String mOrderState;

    /**
     * The state is stored in the arguments under "Key_1", and initPageView reads it back with the
     * same key.
     */
    public static InspectionReportUserFragment newInstance(String param1) {
        InspectionReportUserFragment fragment = new InspectionReportUserFragment();
        Bundle args = new Bundle();
        args.putString("Key_1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);

        mLayoutRecyclerView.setBackgroundResource(R.color.transparent);
        mOrderState = BundleHelper.getBundleString(getArguments(), "Key_1");

        setShowNoMoreData(true);
        initRecyclerView(true, true);
        int padding = AutoUtils.getPercentWidthSize(12);
        mLayoutRecyclerView.setPadding(padding, 0, padding, 0);
        // Registration lets the pay, cancel and patient-update handlers below receive events
        // posted from other screens.
        registerEventBus();
    }

    @Override
    protected void initRefreshHeaderView() {
        YssRefreshHeaderView header = new YssRefreshHeaderView(mContext);
        header.setBackgroundResource(R.color.transparent);
        mRefreshLayout.setRefreshHeader(header);
    }

    @Override
    protected void initRefreshFooterView() {
        ClassicsFooter footer = (ClassicsFooter) View.inflate(mContext, R.layout.layout_classicsfooter_view_nomore, null);
        mRefreshLayout.setRefreshFooter(footer);
    }

    @Override
    protected void setRecyclerLayoutManager() {
        setLinearLayoutManager();
        addItemDecoration(0, R.color.color_bg_thin_gray);
    }

    @Override
    protected void initRecyclerAdapter() {
        mLayoutNullDataView.setImageNullIcon(R.mipmap.general_default_no_data_img);
        mLayoutNullDataView.setEmptyTooltip("暂无相关数据");

        mAdapter = new BaseQuickAdapter<LIMOrderData, BaseRecyclerViewActivity.YssViewHolder>(R.layout.item_inspection_report_user, mDatas) {
            @Override
            protected void convert(@NonNull BaseRecyclerViewActivity.YssViewHolder holder, LIMOrderData data) {

                // Canceled orders are drawn at 70% opacity; all others are fully opaque, which
                // also resets recycled holders.
                holder.findView(R.id.item_layout_root).setAlpha(data.getOrderStateView().equals("已取消") ? 0.7f : 1.0f);

                int projectCount = data.getProjects() == null ? 0 : data.getProjects().size();
                holder.setText(R.id.item_tv_count, Html.fromHtml(String.format(Locale.CHINA, "共<font color='%s'>%d</font>项</font>", BaseApplication.getInstance().getColorValue(R.color.color_inspection_yellow_count), projectCount)));

                holder.setText(R.id.item_tv_state, data.getOrderStateView());
                // Only "已完成" gets the green state color; every other state, "检验中" included, uses
                // the yellow font color.
                if (data.getOrderStateView().equals("已完成")) {
                    holder.setTextColor(R.id.item_tv_state, getResources().getColor(R.color.color_yss_green));
                } else {
                    holder.setTextColor(R.id.item_tv_state, getResources().getColor(R.color.color_inspection_yellow_font2));
                }

                // Both project rows are hidden first so a recycled holder cannot keep rows from
                // its last item; only rows with a project are shown again, at most two.
                holder.setGone(R.id.item_test_1, true);
                holder.setGone(R.id.item_test_2, true);
                if (data.getProjects() != null) {
                    if (data.getProjects().size() > 0) {
                        ProjectData projectData1 = data.getProjects().get(0);
                        holder.setGone(R.id.item_test_1, false);
                        ImageHelper.loadImage(projectData1.getFaceImage(), (ImageView) holder.getView(R.id.item_img_test_1), R.mipmap.default_bg_gray, R.mipmap.check_project_introduction_default);
                        holder.setText(R.id.item_tv_title_test_1, projectData1.getName());
                        holder.setText(R.id.item_tv_price_test_1, ViewAdapterHelper.changPriceSize2(String.format("¥%s", projectData1.getRetailPrice())));
                    }
                    if (data.getProjects().size() > 1) {
                        ProjectData projectData1 = data.getProjects().get(1);
                        holder.setGone(R.id.item_test_2, false);
                        ImageHelper.loadImage(projectData1.getFaceImage(), (ImageView) holder.getView(R.id.item_img_test_2), R.mipmap.default_bg_gray, R.mipmap.check_project_introduction_default);
                        holder.setText(R.id.item_tv_title_test_2, projectData1.getName());
                        holder.setText(R.id.item_tv_price_test_2, ViewAdapterHelper.changPriceSize2(String.format("¥%s", projectData1.getRetailPrice())));
                    }
                }

                // The total adds every project's retail price parsed by SafeDouble, 0.0 being the
                // fallback; for example, prices "20" and "abc" give "合计 ¥ 20.00".
                double totalPrice = 0;
                if (data.getProjects() != null) {
                    for (ProjectData project : data.getProjects()) {
                        totalPrice += StringUtils.SafeDouble(project.getRetailPrice(), 0.0);
                    }
                }
                holder.setText(R.id.item_tv_price_total, Html.fromHtml(String.format(Locale.CHINA, "合计 <font color='%s'><small>¥</small> <big><strong>%.2f</strong></big></font>", BaseApplication.getInstance().mRedColor, totalPrice)));

                holder.setText(R.id.item_tv_date, String.format("采样时间：%s", DateUtil.formatDateString(data.getCreateDate(), "yyyy-MM-dd HH:mm")));

                // All action views start hidden and each state re-shows its own: "待送检" shows the
                // more menu, the update button and, only when getPayUser() is null, the pay
                // button; "已完成" shows the report button; "已取消" shows the abandon stamp; "检验中"
                // shows none.
                holder.setGone(R.id.item_img_more, true);
                holder.setGone(R.id.item_tv_button_update, true);
                holder.setGone(R.id.item_tv_button_pay, true);
                holder.setGone(R.id.item_tv_button_report, true);
                holder.setGone(R.id.item_img_abandon, true);
                if (data.getOrderStateView().equals("待送检")) {
                    holder.setGone(R.id.item_img_more, false);
                    holder.setGone(R.id.item_tv_button_update, false);
                    if (data.getPayUser() == null) {
                        holder.setGone(R.id.item_tv_button_pay, false);
                    }
                } else if (data.getOrderStateView().equals("已完成")) {
                    holder.setGone(R.id.item_tv_button_report, false);
                } else if (data.getOrderStateView().equals("已取消")) {
                    holder.setGone(R.id.item_img_abandon, false);
                }

                // Listeners are set again on every bind, replacing the old ones, so each button
                // acts on the order bound here rather than on a recycled holder's earlier order.
                holder.findView(R.id.item_img_more).setOnClickListener(view -> {
                    CancelTestPopup cancelTestPopup = new CancelTestPopup(mContext);
                    cancelTestPopup.showAsDropDown(holder.findView(R.id.item_img_more));
                    // Cancelling takes two steps, a popup choice and then a confirm dialog, before
                    // cancelTest is called.
                    cancelTestPopup.setCancelClickListener(view1 -> {

                        DialogHelper.getInstance().showSimpleDialog(mContext, "确定取消检验单吗？", view2 -> {
                            cancelTest(data);
                        });
                    });
                });

                holder.findView(R.id.item_tv_button_update).setOnClickListener(view -> {
                    UpdateInspectionUserInfoActivity.showActivity(mContext, 1, data);
                });

                holder.findView(R.id.item_tv_button_pay).setOnClickListener(view -> {
                    // Opens online payment for this order with the payer role "患者".
                    InspectionPayOnlineActivity.showActivity(mContext, 1, new InspectionPayOnlineActivity.InspectionPayOrderParams(data.getOrderID(), "患者"));
                });

                holder.findView(R.id.item_tv_button_report).setOnClickListener(view -> {
                    InspectionReportDetailUserActivity.showActivity(mContext, 1, data.getOrderID());
                });
            }
        };
        mLayoutRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ViewAdapterHelper.setViewContinueClick(view);

            LIMOrderData data = mAdapter.getItem(position);

            // Taps on canceled orders are ignored; every other state opens the report detail.
            if (data.getOrderStateView().equals("已取消")) {
                return;
            }

            InspectionReportDetailUserActivity.showActivity(mContext, 1, data.getOrderID());
        });
    }

    /**
     * Sends the cancel request and, only on success, posts InspectionOrderCancelTestEvent; every
     * registered tab receives it, including this one, and the ones holding the order reload.
     */
    private void cancelTest(LIMOrderData data) {
        LIMOrderIDReq req = new LIMOrderIDReq();
        req.setOrderID(data.getOrderID());

        ServiceFactory.getInstance().getLIMHttp().cancelTest(req, new ProgressSubscriber<>(returnValue -> {
            EventBus.getDefault().post(new InspectionEvent.InspectionOrderCancelTestEvent(data.getOrderID()));
        }, mContext));
    }

    @Override
    protected void requestListData() {
        LIMOrderReq req = new LIMOrderReq();
        // Each request carries the current pager and this tab's state, so every tab pages through
        // its own filtered list.
        req.setPager(getDataPager());
        req.setOrderState(mOrderState);

        ServiceFactory.getInstance().getLIMHttp().getOrderPatientList(req, new ProgressSubscriber<CommonPager<LIMOrderData>>(pager -> {
            // The page result goes to loadDataPager; on error loadDataPager(null) is called.
            loadDataPager(pager);
        }, error -> {
            loadDataPager(null);
        }, null));
    }

    /**
     * Reloads from the first page only when the order is in this tab's loaded data; the index only
     * records whether it was found. For example, after paying a pending order, the "全部" and "待送检"
     * tabs that list it reload while the "已完成" tab does not.
     */
    private void refreshByEvent(String orderID) {

        int selectIndex = -1;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            LIMOrderData orderData = mAdapter.getData().get(i);
            if (orderData.getOrderID().equals(orderID)) {
                selectIndex = i;
                break;
            }
        }
        if (selectIndex == -1) {
            return;
        }
        loadFirstData();
    }

    // 支付成功事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionPaySuccessEvent event) {
        refreshByEvent(event.mOrderID);
    }

    // 取消检验事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionOrderCancelTestEvent event) {
        refreshByEvent(event.mOrderID);
    }

    // 更新检验人员信息事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionUpdatePatientEvent event) {

        // The event can come before the adapter exists or while the list is empty, so these guards
        // return early.
        if (mAdapter == null) return;
        if (mAdapter.getData() == null) return;

        if (mAdapter.getData().size() == 0) return;

        // Only the first item with the same order ID gets the new patient data, changed in place
        // without a reload.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            LIMOrderData data = mAdapter.getData().get(i);
            if (data.getOrderID().equals(event.mOrderID)) {
                data.setPatient(event.mPatientData);
                break;
            }
        }
    }
}

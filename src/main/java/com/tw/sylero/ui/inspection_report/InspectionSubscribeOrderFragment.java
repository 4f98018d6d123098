/*
 * Shows a list of inspection pre-orders for the signed-in seller, filtered by the order state and
 * create date in the params passed to newInstance. requestListData posts one getPreOrderList
 * request per page and passes the result to loadDataPager, while the adapter's convert fills each
 * row. Each row's action button depends on the order state: confirming calls confirmPreOrder, and
 * the other action fetches official order details and opens AddInspectionOrderActivity. Several
 * EventBus events, including the one this fragment posts after a confirmation, reload the list
 * from the first page. The first page of the "待确认" list also posts its total count.
 */
package com.tw.sylero.ui.inspection_report;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.LIMOrderIDReq;
import com.brabelor.library.model.limss.LIMOrderReq;
import com.brabelor.library.model.limss.LIMOrderSubmitReq;
import com.brabelor.library.model.limss.LIMSsPreOrderData;
import com.brabelor.library.model.limss.OperationData;
import com.brabelor.library.model.limss.PatientData;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.ui.common.BaseRecyclerViewFragment;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.widgets.YssRefreshHeaderView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InspectionSubscribeOrderFragment extends BaseRecyclerViewFragment<LIMSsPreOrderData> {
    /**
     * Read from the arguments in initPageView and never changed afterwards; it supplies the paging
     * flag, state filter and date filter to every request.
     */
    protected InspectionOrderFragment.InspectionOrderParams mOrderParams;

    /**
     * Stores the params under "Key_1", the same key initPageView reads back, so the fragment
     * should only be built through this method.
     */
    public static InspectionSubscribeOrderFragment newInstance(InspectionOrderFragment.InspectionOrderParams param) {
        InspectionSubscribeOrderFragment f = new InspectionSubscribeOrderFragment();
        Bundle args = new Bundle();
        args.putParcelable("Key_1", param);
        f.setArguments(args);
        return f;
    }

    /**
     * Resolved once in initPageView and reused by every row binding for the state badge.
     */
    private int mColorGreen, mColorBlue;

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);

        mOrderParams = (InspectionOrderFragment.InspectionOrderParams) BundleHelper.getBundleParcelable(getArguments(),
                "Key_1", getClass());
        // Missing or unreadable arguments fail here on purpose, before any list or request is set
        // up.
        if (mOrderParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        mColorGreen = getResources().getColor(R.color.color_inspection_green);
        mColorBlue = getResources().getColor(R.color.color_inspection_blue);

        mLayoutRecyclerView.setBackgroundResource(R.color.transparent);
        setShowNoMoreData(true);
        // For an unpaged list the page size is set to 99 before initRecyclerView, and
        // requestListData sends mPager false as the paging flag.
        if (mOrderParams.mPager) {
            initRecyclerView(true, true);
        } else {
            mPageSize = 99;
            initRecyclerView(false, true);
        }
        // Gives the list 10 AutoUtils width units of padding on the left and right sides only.
        int space = AutoUtils.getPercentWidthSize(10);
        mLayoutRecyclerView.setPadding(space, 0, space, 0);
        registerEventBus();
    }

    @Override
    protected void initRefreshHeaderView() {
        YssRefreshHeaderView mDataListView = new YssRefreshHeaderView(mContext);
        mDataListView.setBackgroundResource(R.color.transparent);
        mRefreshLayout.setRefreshHeader(mDataListView);
    }

    @Override
    protected void initRefreshFooterView() {
        ClassicsFooter footView = (ClassicsFooter) View.inflate(mContext, R.layout.layout_classicsfooter_view_nomore, null);
        mRefreshLayout.setRefreshFooter(footView);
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

        mAdapter = new BaseQuickAdapter<LIMSsPreOrderData, BaseRecyclerViewActivity.YssViewHolder>(R.layout.item_inspection_subscribe_order, mDatas) {

            @Override
            protected void convert(@NonNull BaseRecyclerViewActivity.YssViewHolder helper, LIMSsPreOrderData item) {
                helper.setText(R.id.item_tv_name, item.getDoctor().getTrueName());
                helper.setText(R.id.item_tv_type, item.getOrderStateView());

                helper.setText(R.id.item_tv_date, DateUtil.formatDateString(item.getCreateDate(), "yyyy-MM-dd HH:mm"));
                RoundViewDelegate roundViewDelegate = ((RoundTextView) helper.findView(R.id.item_tv_type)).getDelegate();
                // The badge is blue only when the state text is exactly "预约订单" and green
                // otherwise, and both the stroke and the text colour change.
                if (item.getOrderStateView().equals("预约订单")) {
                    roundViewDelegate.setStrokeColor(mColorBlue);
                    helper.setTextColor(R.id.item_tv_type, mColorBlue);
                } else {
                    roundViewDelegate.setStrokeColor(mColorGreen);
                    helper.setTextColor(R.id.item_tv_type, mColorGreen);
                }

                helper.setText(R.id.item_tv_clinic_name, item.getDoctor().getClinicName());

                String address = item.getDoctor().getAddress();
                // An empty or null address falls back to the clinic name, so that line is never
                // left blank.
                helper.setText(R.id.item_tv_clinic_address, TextUtils.isEmpty(address) ? item.getDoctor().getClinicName() : address);

                // Shows the sampling date as yyyy-MM-dd, followed by the time slot in full-width
                // parentheses when getSamplingTimeView is non-empty, for example "2 （上午）" after
                // the date. Otherwise nothing follows the date.
                helper.setText(R.id.item_tv_date_subscribe, Html.fromHtml(String.format(Locale.CHINA, "<strong>预约上门时间：</strong><font color='%s'>%s %s</font>",
                        BaseApplication.getInstance().getColorValue(R.color.color_inspection_yellow_count),
                        DateUtil.formatDateString(item.getSamplingTime(), "yyyy-MM-dd"),
                        TextUtils.isEmpty(item.getSamplingTimeView()) ? "" : "（" + item.getSamplingTimeView() + "）"
                )));

                // Sums each project's retail price through SafeDouble with 0 as the fallback and
                // collects the names; two projects priced 30 and 45.5 give 75.5 and "A、B".
                List<String> projectList = new ArrayList<>();
                double projectPrice = 0;
                if (item.getProjects() != null && item.getProjects().size() > 0) {
                    for (ProjectData itemData : item.getProjects()) {
                        projectPrice += StringUtils.SafeDouble(itemData.getRetailPrice(), 0);
                        projectList.add(itemData.getName());
                    }
                }
                helper.setText(R.id.item_tv_project_content, StringUtils.listToString(projectList, "、"));

                // Views are recycled between rows, so the operation block is hidden first and
                // shown again only when this item has operations.
                helper.setGone(R.id.item_operation_view, true);
                if (item.getOperations() != null && item.getOperations().size() > 0) {
                    // Only the last operation is shown; with three operations that is index 2. Its
                    // name and user number are joined without a separator.
                    OperationData operationData = (OperationData) item.getOperations().get(item.getOperations().size() - 1);

                    helper.setGone(R.id.item_operation_view, false);
                    helper.setText(R.id.item_tv_operation_name, String.format("%s%s", operationData.getName(),
                            String.valueOf(operationData.getUserNumber())));
                    helper.setText(R.id.item_tv_operation_content, String.format(Locale.CHINA, "%s %s",
                            DateUtil.formatDateString(operationData.getCreateDate(), "HH:mm"),
                            operationData.getContent()));
                }

                // Both views are reset to hidden for the same recycling reason; the state checks
                // below show the button only where it applies.
                helper.setGone(R.id.item_patient_view, true);
                helper.setGone(R.id.item_tv_add_order, true);

                // "已提交" gets the "确认预约" button and "待取样" gets "一键录单"; "待送检" and every other state
                // keep the button hidden.
                if (item.getOrderState().equals("已提交")) {
                    helper.setGone(R.id.item_tv_add_order, false);
                    helper.setText(R.id.item_tv_add_order, "确认预约");

                } else if (item.getOrderState().equals("待取样")) {
                    helper.setGone(R.id.item_tv_add_order, false);
                    helper.setText(R.id.item_tv_add_order, "一键录单");

                } else if (item.getOrderState().equals("待送检")) {
                }

                // The project count and total appear only inside the patient block. For example, 2
                // projects totalling 75.5 read "共 2 个检验项目 合计 ¥ 75.50".
                if (item.getPatient() != null) {
                    PatientData patientData = item.getPatient();
                    helper.setGone(R.id.item_patient_view, false);
                    helper.setText(R.id.item_tv_name_patient, String.format(Locale.CHINA, "%s (%d岁) %s",
                            patientData.getTrueName(), patientData.getAge(), patientData.getSex()));
                    helper.setText(R.id.item_tv_count_project, Html.fromHtml(String.format(Locale.CHINA,
                            "共 <font color='%s'>%d</font> 个检验项目  合计 <font color='%s'><small>¥</small> <big><strong>%.2f</strong></big></font>"
                            , BaseApplication.getInstance().getColorValue(R.color.color_inspection_yellow_count),
                            projectList.size(), BaseApplication.getInstance().mRedColor, projectPrice)));
                }
                // The listener checks the state again when clicked, so a click in any state other
                // than the two handled does nothing.
                helper.findView(R.id.item_tv_add_order).setOnClickListener(v -> {
                    if (item.getOrderState().equals("已提交")) {
                        confirmSubscribe(item);
                    } else if (item.getOrderState().equals("待取样")) {
                        toInspectionAddActivity(item);
                    }
                });

                helper.findView(R.id.item_subscribe_contact).setOnClickListener(v -> {
                    AGActivity.callPhone(mContext, item.getDoctor().getMobileNumber());
                });
                helper.findView(R.id.item_subscribe_detail).setOnClickListener(v -> {
                    // Opens the detail screen with mode 1 and the order ID converted to a string.
                    InspectionSubscribeOrderDetailActivity.showActivity(mContext,
                            1, item.getOrderID() + "");
                });
            }
        };
        mLayoutRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 确认预约
     */
    private void confirmSubscribe(LIMSsPreOrderData item) {
        // Sends only the order ID. When the request succeeds, the posted
        // ConfirmInspectionPreOrderEvent reaches this fragment's own subscriber, which reloads the
        // first page.
        LIMOrderIDReq limOrderIDReq = new LIMOrderIDReq();
        limOrderIDReq.setOrderID(item.getOrderID() + "");

        ServiceFactory.getInstance().getLIMHttp().confirmPreOrder(limOrderIDReq,
                new ProgressSubscriber<>(result -> {
                    //发送成功，刷新列表，发送查询数量请求
                    EventBus.getDefault().post(new InspectionEvent.ConfirmInspectionPreOrderEvent(item.getOrderID() + ""));
                }, mContext));
    }

    /**
     * 进入到一键录单
     */
    private void toInspectionAddActivity(LIMSsPreOrderData item) {
        LIMOrderIDReq inspectionOfficialOrderReq = new LIMOrderIDReq();
        inspectionOfficialOrderReq.setOrderID(item.getOrderID() + "");
        // Merges the server's detail response (items, doctor, consumables, remarks, patient) with
        // the pre-order ID and sampling time taken from the list item; a null response opens
        // nothing.
        ServiceFactory.getInstance().getLIMHttp().getDetailForOfficialOrder(inspectionOfficialOrderReq,
                new ProgressSubscriber<>(result -> {
                    if (result == null) return;
                    LIMOrderSubmitReq params = new LIMOrderSubmitReq();
                    params.setItems(result.getItems());
                    params.setPreOrderID(item.getOrderID() + "");
                    params.setSamplingTime(item.getSamplingTime());
                    params.setDoctor(result.getDoctor());
                    params.setConsumables(result.getConsumables());
                    params.setRemarks(result.getRemarks());
                    params.setPatient(result.getPatient());
                    //进入到见检验预约单的界面
                    AddInspectionOrderActivity.showActivity(mContext, 3, params, true,
                            !item.getOrderSourceType().equals("医生同步患者预约单"));
                }, mContext));
    }

    @Override
    protected void requestListData() {
        // Builds the query from the pager, the seller's user number as a string, and the state and
        // date filters held in mOrderParams.
        DataPager dataPager = getDataPager();
        dataPager.setPaging(mOrderParams.mPager);
        LIMOrderReq limOrderReq = new LIMOrderReq();
        limOrderReq.setPager(dataPager);
        limOrderReq.setSellManUserNumber(DataHelper.getInstance().getUserNumber() + "");
        limOrderReq.setOrderState(mOrderParams.mOrderState);
        limOrderReq.setCreateDate(mOrderParams.mCreateDate);

        ServiceFactory.getInstance().getLIMHttp().getPreOrderList(limOrderReq, new ProgressSubscriber<>(
                r -> {
                    // The count is posted only when mLastID is 0 and the state is "待确认". A null
                    // response posts 0, and the tab activity uses this count to update its first
                    // tab title.
                    if (mLastID == 0 && !TextUtils.isEmpty(mOrderParams.mOrderState)
                            && mOrderParams.mOrderState.equals("待确认")) {
                        EventBus.getDefault().post(new InspectionEvent.InspectionSubscribeCountEvent(mOrderParams.mOrderState,
                                r == null ? 0 : r.getTotalRecordCount()));
                    }
                    loadDataPager(r);
                },
                error -> loadDataPager(null), null));
    }

    /**
     * This and each of the three handlers below reload the list from the first page on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionPaySuccessEvent payEvent) {
        loadFirstData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.FinishInspectionOrderEvent orderEvent) {
        loadFirstData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionSubscribeDeleteEvent deleteEvent) {
        loadFirstData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.ConfirmInspectionPreOrderEvent inspectionPreOrderEvent) {
        loadFirstData();
    }
}

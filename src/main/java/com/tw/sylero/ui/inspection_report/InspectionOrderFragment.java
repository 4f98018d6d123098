/*
 * Lists inspection orders in a pull-to-refresh recycler, driven by an InspectionOrderParams read
 * from the fragment arguments. requestListData builds an LIMOrderReq from those params and any
 * search text, then hands the response to loadDataPager. After that it notifies the optional
 * OnInspectionOrderLoadListener with mDatas. Each row shows patient, date, state, project names
 * and retail total; depending on the state text it also shows a day count or the PDF and report
 * buttons, and the order-detail button is always wired. When mPager is false the page size becomes
 * 99 and the list is closed after the load.
 */
package com.tw.sylero.ui.inspection_report;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.eventbus.LoginEvent;
import com.brabelor.library.model.limss.FileData;
import com.brabelor.library.model.limss.LIMOrderData;
import com.brabelor.library.model.limss.LIMOrderIDReq;
import com.brabelor.library.model.limss.LIMOrderReq;
import com.brabelor.library.model.limss.PatientData;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.ui.common.BaseRecyclerViewFragment;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.YssRefreshHeaderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 检验订单列表碎片
 **/
public class InspectionOrderFragment extends BaseRecyclerViewFragment<LIMOrderData> {
    /**
     * Optional header stored by addHeaderView; it is only read in initRecyclerAdapter, so it must
     * be set before the adapter is built.
     */
    protected View mHeaderView;
    protected InspectionOrderParams mOrderParams;
    /**
     * Name filter sent with every request; null until search is called, after which it stays in
     * effect across refreshes.
     */
    protected String mSearchContent;
    protected OnInspectionOrderLoadListener onInspectionOrderLoadListener;

    /**
     * 检验订单列表碎片参数
     **/
    public static class InspectionOrderParams implements Parcelable {
        public String mPayState;//支付状态：未支付，已支付
        public String mName;//姓名
        public String mDoctorUserNumber;//医生id
        /**
         * Defaults to true, so only hosts that set false get the single 99-item load.
         */
        public boolean mPager = true;//是否分页
        public String mSellManUserNumber;//业务员工号
        public String mCreateDate;//创建日期
        public String mOrderState;//订单状态

        public InspectionOrderParams(){

        }

        public InspectionOrderParams(String payState, String doctorUserNumber) {
            this(payState, doctorUserNumber, null);
        }

        public InspectionOrderParams(String payState, String doctorUserNumber, String createDate) {
            this.mPayState = payState;
            this.mDoctorUserNumber = doctorUserNumber;
            this.mCreateDate = createDate;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, with mPager as a byte
         * between mCreateDate and mOrderState; adding or reordering a field means changing both
         * methods together.
         */
        protected InspectionOrderParams(Parcel in) {
            mPayState = in.readString();
            mName = in.readString();
            mDoctorUserNumber = in.readString();
            mSellManUserNumber = in.readString();
            mCreateDate = in.readString();
            mPager = in.readByte() != 0;
            mOrderState = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mPayState);
            dest.writeString(mName);
            dest.writeString(mDoctorUserNumber);
            dest.writeString(mSellManUserNumber);
            dest.writeString(mCreateDate);
            dest.writeByte((byte) (mPager ? 1 : 0));
            dest.writeString(mOrderState);
        }

        public static final Creator<InspectionOrderParams> CREATOR = new Creator<InspectionOrderParams>() {
            @Override
            public InspectionOrderParams createFromParcel(Parcel in) {
                return new InspectionOrderParams(in);
            }

            @Override
            public InspectionOrderParams[] newArray(int size) {
                return new InspectionOrderParams[size];
            }
        };
    }

    /**
     * Stores params under "Key_1", the key initPageView reads; without it initPageView throws.
     */
    public static InspectionOrderFragment newInstance(InspectionOrderParams params) {
        InspectionOrderFragment fragment = new InspectionOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_1", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_inspection_order;
    }

    @Override
    protected void initPageView(View v) {
        super.initPageView(v);
        mOrderParams = (InspectionOrderParams) BundleHelper.getBundleParcelable(getArguments(), "Key_1",
                getClass());
        if (mOrderParams == null) throw new NullPointerException(getString(R.string.str_param_error));

        ImageView imgTopBg = v.findViewById(R.id.layout_img_refresh_top_bg);
        imgTopBg.setImageResource(R.mipmap.workbench_inside_banner_bottom);

        mLayoutRecyclerView.setBackgroundResource(R.color.transparent);
        setShowNoMoreData(true);


        // Both branches build the recycler with the same arguments; the only difference in
        // non-paged mode is the page size of 99.
        if (mOrderParams.mPager) {
            initRecyclerView(false, true);
        } else {
            mPageSize = 99;
            initRecyclerView(false, true);
        }
        registerEventBus();
    }

    /**
     * Left empty, so this fragment installs no refresh footer of its own.
     */
    @Override
    protected void initRefreshFooterView() {

    }

    @Override
    protected void initRefreshHeaderView() {
        YssRefreshHeaderView headerView = new YssRefreshHeaderView(mContext);
        headerView.setBackgroundResource(R.color.transparent);
        mRefreshLayout.setRefreshHeader(headerView);
    }

    @Override
    protected void setRecyclerLayoutManager() {
        setLinearLayoutManager();
        // Adds 12 units of transparent spacing between rows.
        addItemDecoration(12, R.color.transparent);
    }

    @Override
    protected void initRecyclerAdapter() {
        mLayoutNullDataView.setImageNullIcon(R.mipmap.general_default_no_data_img);
        mLayoutNullDataView.setEmptyTooltip("暂无相关数据");
        // Binds rows from mDatas, the shared list that loadDataPager fills and the load listener
        // receives.
        mAdapter = new BaseQuickAdapter<LIMOrderData, BaseRecyclerViewActivity.YssViewHolder>(R.layout.item_inspection_order_view, mDatas) {
            @Override
            protected void convert(@NonNull BaseRecyclerViewActivity.YssViewHolder helper, LIMOrderData item) {
                PatientData patient = item.getPatient();
                helper.setText(R.id.item_tv_name, patient.getTrueName());
                helper.setText(R.id.item_tv_date, DateUtil.formatDateString(item.getCreateDate(), "yyyy-MM-dd"));
                helper.setText(R.id.item_tv_type, item.getOrderStateView());

                // Totals getRetailPrice, unlike the pay-success screen, which totals getPrice;
                // unparsable prices count as 0, so "30" and "abc" give 30.00 across 2 projects.
                double priceAll = 0;
                List<String> projects = new ArrayList<>();
                for (ProjectData subData : item.getProjects()) {
                    priceAll += StringUtils.SafeDouble(subData.getRetailPrice(), 0);
                    projects.add(subData.getName());
                }
                helper.setText(R.id.item_tv_project_content, StringUtils.listToString(projects, ","));
                // Count is shown in black and total in red with two decimals; 3 projects totalling
                // 45.5 render as 共 3 个检验项目 ¥ 45.50, with Locale.CHINA keeping a dot as the decimal
                // separator.
                helper.setText(R.id.layout_tv_count_price, Html.fromHtml(String.format(Locale.CHINA,
                        "共 <font color='%s'>%d</font> 个检验项目 <font color='%s'><small>¥</small> <big><strong>%.2f</strong></big></font>",
                        BaseApplication.getInstance().mBlackColor, projects.size(),
                        BaseApplication.getInstance().mRedColor, priceAll)));
                helper.setText(R.id.item_tv_doctor_name, item.getDoctor().getTrueName());
                // The day label, PDF button and report button are hidden on every bind because row
                // views are reused; only the matching state branch below shows them again.
                helper.setGone(R.id.item_tv_day, true);
                helper.setGone(R.id.item_pdf, true);
                helper.setGone(R.id.item_tv_report_detail, true);

                LinearLayout itemPdf = (LinearLayout) helper.findView(R.id.item_pdf);
                RoundTextView orderDetail = (RoundTextView) helper.findView(R.id.item_tv_order_detail);
                RoundTextView reportDetail = (RoundTextView) helper.findView(R.id.item_tv_report_detail);


                // The branch is chosen by exact match on the state text: the cold-chain state
                // turns light green, the accelerated-testing state turns blue and shows the max
                // test time, and the all-reports-out state turns green and shows the PDF and
                // report buttons; other states set no color here.
                if (item.getOrderStateView().equals("冷链运输中")) {
                    helper.setTextColor(R.id.item_tv_type, getResources().getColor(R.color.color_inspection_green_light));
                } else if (item.getOrderStateView().equals("加速检验中")) {
                    helper.setTextColor(R.id.item_tv_type, getResources().getColor(R.color.color_inspection_blue));
                    helper.setGone(R.id.item_tv_day, false);
                    helper.setText(R.id.item_tv_day, item.getMaxTestTime());
                } else if (item.getOrderStateView().equals("全部报告已出")) {
                    helper.setTextColor(R.id.item_tv_type, getResources().getColor(R.color.color_yss_green));
                    helper.setGone(R.id.item_pdf, false);
                    helper.setGone(R.id.item_tv_report_detail, false);
                    // A PDF tap fetches the order's files; a report tap opens report detail with
                    // request code 2.
                    itemPdf.setOnClickListener(v -> showPdf(item));
                    reportDetail.setOnClickListener(v -> InspectionReportDetailActivity.showActivity(mContext,
                            2, item.getOrderID()));
                }
                // Order detail opens with request code 1, whatever the state.
                orderDetail.setOnClickListener(v -> InspectionOrderDetailActivity.showActivity(mContext,
                        1, item.getOrderID()));
            }
        };
        mLayoutRecyclerView.setAdapter(mAdapter);
        // Adds the header only if addHeaderView ran before this method.
        if (mHeaderView != null) {
            mAdapter.addHeaderView(mHeaderView);
        }
    }

    public void addHeaderView(View view) {
        mHeaderView = view;
    }

    @Override
    protected void requestListData() {
        // The pager comes from the base class; its paging flag mirrors mPager so the server can
        // skip paging in non-paged mode.
        DataPager dataPager = getDataPager();
        dataPager.setPaging(mOrderParams.mPager);
        LIMOrderReq orderReq = new LIMOrderReq();
        orderReq.setPager(dataPager);
        orderReq.setPayState(mOrderParams.mPayState);
        orderReq.setDoctorUserNumber(mOrderParams.mDoctorUserNumber);
        orderReq.setName(mSearchContent);
        orderReq.setCreateDate(mOrderParams.mCreateDate);
        orderReq.setSellManUserNumber(mOrderParams.mSellManUserNumber);
        orderReq.setUserRole("业务员");

        // Name and date filters come from the search box and the params, and the user role is
        // fixed.
        ServiceFactory.getInstance().getLIMHttp().getOrderList(orderReq,
                new ProgressSubscriber<>(datas -> {
                    // The listener receives mDatas as it stands after loadDataPager, not the raw
                    // response list.
                    loadDataPager(datas);
                    if (onInspectionOrderLoadListener != null) {
                        onInspectionOrderLoadListener.onResult(mDatas);
                    }
                    // In non-paged mode one load is final, so the list is marked as having no more
                    // data.
                    if (!mOrderParams.mPager)
                        setNoMoreData();
                }, mContext, mDialog));
    }

    private void showPdf(LIMOrderData item) {
        LIMOrderIDReq orderIDReq = new LIMOrderIDReq();
        orderIDReq.setOrderID(item.getOrderID());

        // A null file list does nothing; otherwise image URLs are gathered in response order and
        // opened in the big-image viewer at the first one.
        ServiceFactory.getInstance().getLIMHttp().getFileList(orderIDReq, new ProgressSubscriber<>(datas -> {
            if (datas == null) {
                return;
            }
            List<String> content = new ArrayList<>();
            for (FileData data : datas) {
                content.add(data.getImageUrl());
            }
            ImageHelper.showBigImageActivity2(mContext, content, 0);
        }, mContext, mDialog));
    }

    /**
     * Replaces the name filter and restarts loading from the first page.
     */
    public void search(String content) {
        mSearchContent = content;
        loadFirstData();
    }

    public void setOnInspectionOrderLoadListener(OnInspectionOrderLoadListener onInspectionOrderLoadListener) {
        this.onInspectionOrderLoadListener = onInspectionOrderLoadListener;
    }

    /**
     * Called after every successful list load, including refreshes and searches.
     */
    public interface OnInspectionOrderLoadListener {
        void onResult(List<LIMOrderData> dataList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LoginEvent.LogoutEvent event) {
    }
}

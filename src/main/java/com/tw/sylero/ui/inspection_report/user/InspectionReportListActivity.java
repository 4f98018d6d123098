/*
 * Lists the lab reports of one patient (the "visiting person") and lets the user switch patient or
 * open a report's detail. The patient arrives as a Parcelable extra from showActivity and is read
 * back in initPageView, where the page stops with an exception if it is missing. requestListData
 * fetches the reports by the patient's ID card, and the adapter draws each report as a count, up
 * to two project rows and a total price. An InspectionFamilyInquiryCheckedEvent swaps the patient
 * and reloads the list, and if that happened, back navigation posts a refresh event with the new
 * patient before closing.
 */
package com.tw.sylero.ui.inspection_report.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.family_visits.FamilyVisitsActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.family_vistis.FamilyInquiringInfo;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.model.report.LIMReportDataRes;
import com.brabelor.library.model.report.LIMReportDetailReq;
import com.brabelor.library.model.report.LIMSsReportData;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.YssRefreshHeaderView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：就诊人检验报告
 */
public class InspectionReportListActivity extends BaseRecyclerViewActivity<LIMSsReportData> {

    /**
     * Header views found in initView; they must be bound before initPatientInfoView writes the
     * title.
     */
    private RelativeLayout mLayoutTopView;
    private ImageView mLayoutImgIcon;
    private TextView mLayoutTvReportTitle;
    private ImageView mLayoutImageChange;

    /**
     * The patient whose reports are shown; replaced by the event handler when another patient is
     * chosen, and read again on back to build the refresh event.
     */
    private FamilyInquiringInfo mFamilyInquiryInfo;

    /**
     * The patient goes into an inner Bundle under "Key_Object", which is stored under "Key_Bundle"
     * and started for a result with requestCode; initPageView reads it back with the same key.
     */
    public static void showActivity(Activity act, int requestCode, FamilyInquiringInfo familyInquiryInfo) {
        Bundle extras = new Bundle();
        extras.putParcelable("Key_Object", familyInquiryInfo);
        AGActivity.showActivityForResult(act, InspectionReportListActivity.class, requestCode, "Key_Bundle", extras);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_report_list;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mFamilyInquiryInfo = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // With no patient there is no ID card to query by, so the page fails at once with the
        // parameter-error string.
        if (mFamilyInquiryInfo == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        // onBackListener below calls finishActivity itself, after deciding whether to post the
        // refresh event.
        setBackFinish(false);
        // initView must run before initPatientInfoView, which writes to the title view it looks
        // up.
        initView();

        initPatientInfoView();

        mLayoutRecyclerView.setBackgroundColor(getResources().getColor(R.color.color_bg_thin_gray));
        setShowNoMoreData(true);
        initRecyclerView(false, false);
        int padding = AutoUtils.getPercentWidthSize(10);
        mLayoutRecyclerView.setPadding(padding, 0, padding, 0);
        // Registration lets the InspectionFamilyInquiryCheckedEvent handler below receive patient
        // changes.
        registerEventBus();
    }

    private void initPatientInfoView() {
        // Builds "当前就诊人：name sex (age)"; for example, name A, sex 女 and age 30 give "当前就诊人：A 女
        // (30)". Also called again from the event handler so the header follows the new patient.
        mLayoutTvReportTitle.setText(String.format(
                Locale.CHINA,
                "当前就诊人：%s %s (%s)",
                mFamilyInquiryInfo.getName(),
                mFamilyInquiryInfo.getSex(),
                mFamilyInquiryInfo.getAge()
        ));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        mLayoutTopView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the patient list with the current patient and asks for a return value; the
                // handler below takes the new patient from an InspectionFamilyInquiryCheckedEvent.
                FamilyVisitsActivity.FamilyVisitsParams params = new FamilyVisitsActivity.FamilyVisitsParams();
                params.mReturnValue = true;
                params.mFamilyInquiryInfo = mFamilyInquiryInfo;
                FamilyVisitsActivity.showActivity(mContext, 1, params);
            }
        });
    }

    @Override
    protected void setRecyclerLayoutManager() {
        setLinearLayoutManager();
    }

    @Override
    protected void initRefreshHeaderView() {
        YssRefreshHeaderView header = new YssRefreshHeaderView(mContext);
        mRefreshLayout.setRefreshHeader(header);
    }

    @Override
    protected void initRefreshFooterView() {
        ClassicsFooter footer = (ClassicsFooter) View.inflate(mContext, R.layout.layout_classicsfooter_view_nomore, null);
        mRefreshLayout.setRefreshFooter(footer);
    }

    @Override
    protected void initRecyclerAdapter() {

        // This page looks up its empty-state view itself before setting its icon and "no reports
        // for this patient" text.
        mLayoutNullDataView = findViewById(R.id.layout_null_data_view);
        mLayoutNullDataView.setImageNullIcon(R.mipmap.general_default_fruitless);
        mLayoutNullDataView.setEmptyTooltip("当前就诊人暂无检验报告");

        mAdapter = new BaseQuickAdapter<LIMSsReportData, YssViewHolder>(R.layout.item_inspection_report_new, mDatas) {
            @Override
            protected void convert(@NonNull YssViewHolder holder, LIMSsReportData data) {

                // A null project list counts as zero, so the header reads "共0项" rather than
                // failing.
                int projectCount = data.getProjects() == null ? 0 : data.getProjects().size();
                holder.setText(R.id.item_tv_count, Html.fromHtml(String.format(Locale.CHINA, "共<font color='%s'>%d</font>项</font>", BaseApplication.getInstance().getColorValue(R.color.color_inspection_yellow_count), projectCount)));

                holder.setText(R.id.item_tv_state, data.getOrderState());
                // Both project rows are hidden first because recycled holders keep the last item's
                // visibility; only rows that have a project are shown again.
                holder.setGone(R.id.item_test_1, true);
                holder.setGone(R.id.item_test_2, true);
                // At most the first two projects get a row; with three projects the third shows
                // only in the count and the total.
                if (data.getProjects() != null) {
                    if (data.getProjects().size() > 0) {
                        ProjectData projectData1 = data.getProjects().get(0);
                        holder.setGone(R.id.item_test_1, false);
                        holder.setText(R.id.item_tv_title_test_1, "・" + projectData1.getName());
                        holder.setText(R.id.item_tv_price_test_1, Html.fromHtml(String.format(Locale.CHINA, "<small>¥</small>%s", projectData1.getRetailPrice())));
                    }
                    if (data.getProjects().size() > 1) {
                        ProjectData projectData1 = data.getProjects().get(1);
                        holder.setGone(R.id.item_test_2, false);
                        holder.setText(R.id.item_tv_title_test_2, "・" + projectData1.getName());
                        holder.setText(R.id.item_tv_price_test_2, Html.fromHtml(String.format(Locale.CHINA, "<small>¥</small>%s", projectData1.getRetailPrice())));
                    }
                }

                // The total adds every project's retail price parsed by SafeDouble, with 0.0 as
                // the fallback; for example, prices "12.5" and "30" give "合计 ¥ 42.50".
                double totalPrice = 0;
                if (data.getProjects() != null) {
                    for (ProjectData project : data.getProjects()) {
                        totalPrice += StringUtils.SafeDouble(project.getRetailPrice(), 0.0);
                    }
                }
                holder.setText(R.id.item_tv_price_total, Html.fromHtml(String.format(Locale.CHINA, "合计 <font color='%s'><small>¥</small> <big><strong>%.2f</strong></big></font>", BaseApplication.getInstance().mRedColor, totalPrice)));

                // This list always hides the date row of the shared item layout.
                holder.setGone(R.id.item_tv_date, true);
            }
        };
        mLayoutRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ViewAdapterHelper.setViewContinueClick(view);

            LIMSsReportData data = mAdapter.getItem(position);
            // The detail request pairs the tapped report's order ID with the current patient's ID
            // card.
            LIMReportDetailReq req = new LIMReportDetailReq();
            req.setOrderID(data.getOrderID());
            req.setIDCard(mFamilyInquiryInfo.getIDCard());
            InspectionReportDetailNewActivity.showActivity(mContext, 1, req);
        });
    }

    @Override
    protected void requestListData() {
        // Only the ID card is set; no pager is attached, so the whole list comes back in one
        // response.
        LIMReportDetailReq req = new LIMReportDetailReq();
        req.setIDCard(mFamilyInquiryInfo.getIDCard());

        ServiceFactory.getInstance().getLIMHttp().getReportList(req, new ProgressSubscriber<LIMReportDataRes>(res -> {
            // On success the report list is handed to loadDataList; on failure loadDataPager(null)
            // is called instead.
            loadDataList(res.getReportList());
        }, s -> {
            loadDataPager(null);
        }, mContext));
    }

    private void initView() {
        mLayoutTopView = findViewById(R.id.layout_top_view);
        mLayoutImgIcon = findViewById(R.id.layout_img_icon);
        mLayoutTvReportTitle = findViewById(R.id.layout_tv_report_title);
        mLayoutImageChange = findViewById(R.id.layout_image_change);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionFamilyInquiryCheckedEvent event) {
        // Marks hasUpdate so back navigation tells the previous screen which patient is now
        // selected.
        hasUpdate = true;
        // Replaces the patient, redraws the header, then reloads from the first page using the new
        // ID card.
        mFamilyInquiryInfo = event.mFamilyInquiryInfo;
        initPatientInfoView();
        loadFirstData();
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // The refresh event is posted only when the patient was changed while this page was open.
        if (hasUpdate) {
            EventBus.getDefault().post(new InspectionEvent.InspectionFamilyInquiryRefreshEvent(mFamilyInquiryInfo));
        }
        finishActivity();
    }
}

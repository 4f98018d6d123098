/*
 * Shows the detail of one inspection report, using a request object passed in by the caller.
 * initPageView reads that request, binds the views and builds two list adapters: one for report
 * items with flagged results, one for purchased projects with prices. process then calls initData,
 * which sends the request through ServiceFactory. The response is stored in mReportDetailRes, and
 * the callback fills the patient header, the abnormal-count status, the report rows, the project
 * list and the summed price from it. The stored response is read again later when the phone icon
 * is tapped.
 */
package com.tw.sylero.ui.inspection_report.user;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.limss.PatientData;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.model.limss.ReportData;
import com.brabelor.library.model.limss.ReportItemData;
import com.brabelor.library.model.report.LIMReportDetailDataRes;
import com.brabelor.library.model.report.LIMReportDetailReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.Locale;

public class InspectionReportDetailNewActivity extends BaseActivity {
    // 头部控制
    private ImageView mLayoutImgTopBg;

    private NestedScrollView mLayoutScrollView;
    private ImageView mLayoutImgBottomBg;
    // 人员信息
    private LinearLayout mLayoutPersonView;
    private ImageView mLayoutImgPersonSex;
    private TextView mLayoutTvPersonName;
    private TextView mLayoutTvPersonAge;
    private ImageView mLayoutImgPersonPhone;
    private TextView mLayoutTvPersonMobile;

    // 报告详情
    private LinearLayout mLayoutReportDetailView;
    private TextView mLayoutTvState;
    private MyListView mLayoutListViewReport;

    // 项目列表
    private LinearLayout mLayoutCountPriceView;
    private TextView mLayoutTvCountProject;
    private MyListView mLayoutListViewProject;
    private TextView mLayoutTvProjectPrice;
    // 支付
    private LinearLayout mLayoutOrderView;
    private TextView mLayoutTvOrderDatePay;


    /**
     * Created in initPageView and refilled on each response; both must exist before initData's
     * callback runs, since that callback calls clear and addAll on them unconditionally.
     */
    private QuickAdapter<ProjectData> mProjectAdapter;
    private QuickAdapter<ReportItemData> mAdapter;

    /**
     * 页面请求标识
     */
    private LIMReportDetailReq mReportDetailReq;
    /**
     * 订单ID
     */
    private String mOrderID;
    /**
     * 报告详情返回
     */
    private LIMReportDetailDataRes mReportDetailRes;


    /**
     * The request goes into an inner bundle under "Key_Object", which is put under "Key_Bundle";
     * initPageView reads it back with the same "Key_Object" key, so the two keys must stay in
     * step.
     */
    public static void showActivity(Activity context, int requestCode, LIMReportDetailReq reportDetailReq) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", reportDetailReq);
        AGActivity.showActivityForResult(context, InspectionReportDetailNewActivity.class, requestCode, "Key_Bundle", bundle);
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_report_detail_new;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mReportDetailReq = (LIMReportDetailReq) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // Without a request there is nothing to load, so the page fails right away instead of
        // sending an empty query.
        if (mReportDetailReq == null)
            throw new NullPointerException(getString(R.string.str_param_error));

        // Must come before disableAutoScrollToBottom and both adapter setups, because they use the
        // list and scroll views that initView assigns.
        initView();
        ViewAdapterHelper.disableAutoScrollToBottom(mLayoutScrollView);

        initProjectAdapter();
        initReportAdapter();
    }

    private void initProjectAdapter() {
        mProjectAdapter = new QuickAdapter<ProjectData>(mContext, R.layout.item_inspection_project_simple) {
            @Override
            protected void convert(BaseAdapterHelper helper, ProjectData item) {
                helper.setText(R.id.item_tv_title, item.getName());
                // The retail price is inserted as the raw string from ProjectData, with a smaller
                // yen sign in front; it is not formatted here, unlike the two-decimal total.
                helper.setText(R.id.item_tv_msg, Html.fromHtml(String.format(Locale.CHINA,
                        "<small>¥</small>%s",item.getRetailPrice())));
            }
        };
        mProjectAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListViewProject.setAdapter(mProjectAdapter);
    }

    private void initReportAdapter() {
        mAdapter = new QuickAdapter<ReportItemData>(mContext, R.layout.item_inspection_report_module_child) {
            @Override
            protected void convert(BaseAdapterHelper helper, ReportItemData item) {
                helper.setText(R.id.item_tv_project_name, item.getName());

                helper.setText(R.id.item_tv_project_range, item.getReferenceValue());
                helper.setText(R.id.item_tv_project_unit, item.getUnit());

                // A result tap of "上" is shown in red with an up arrow and "下" in green with a
                // down arrow. Any other value shows the plain result in the view's original color.
                TextView tvResult = helper.getView(R.id.item_tv_project_result);
                // The view's original text colors are saved once in its own tag. A recycled row
                // that was last drawn red or green can then be restored for an unflagged item;
                // without the tag the old color would carry over to the new row.
                if (tvResult.getTag(R.id.item_tv_project_result) == null)
                    tvResult.setTag(R.id.item_tv_project_result, tvResult.getTextColors());
                if (item.getResultTap().equals("上")) {
                    helper.setTextColor(R.id.item_tv_project_result, getResources().getColor(R.color.color_mall_price_red));
                    helper.setText(R.id.item_tv_project_result, String.format("%s↑", item.getResult()));
                } else if (item.getResultTap().equals("下")) {
                    helper.setTextColor(R.id.item_tv_project_result, getResources().getColor(R.color.color_yss_green));
                    helper.setText(R.id.item_tv_project_result, String.format("%s↓", item.getResult()));
                } else {
                    tvResult.setTextColor((ColorStateList) tvResult.getTag(R.id.item_tv_project_result));
                    helper.setText(R.id.item_tv_project_result, item.getResult());
                }
            }
        };
        mLayoutListViewReport.setAdapter(mAdapter);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        // The base class's double-click listener sends the tap to setOnDoubleClickListener below,
        // where the view id is checked.
        mLayoutImgPersonPhone.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        initData();
    }

    private void initData() {
        // The lambda parameter has the same name as the field, so this.mReportDetailRes is needed
        // to store it.
        ServiceFactory.getInstance().getLIMHttp().getReportDetail(mReportDetailReq, new ProgressSubscriber<>(mReportDetailRes -> {
            // A null response leaves all views exactly as they were.
            if (mReportDetailRes == null)
                return;

            // Stored before setPatientDataView, which reads the field rather than taking a
            // parameter; the phone tap handler reads it too.
            this.mReportDetailRes = mReportDetailRes;

            // 设置患者信息
            setPatientDataView();

            // 设置报告列表
            mAdapter.clear();
            // Only the first report in the list is shown. If the list is null or empty, the report
            // list stays cleared, while the status text and order date keep whatever they held
            // before.
            if (mReportDetailRes.getReport() != null && mReportDetailRes.getReport().size() > 0) {
                ReportData reportData = mReportDetailRes.getReport().get(0);
                // 设置检测状态
                if (reportData.getAbnormalCount() > 0) {
                    // For example, an abnormal count of 3 gives red text reading "样本3项异常"; a count
                    // of 0 or less gives green "无异常项".
                    mLayoutTvState.setTextColor(getResources().getColor(R.color.color_mall_price_red));
                    mLayoutTvState.setText(String.format(Locale.CHINA,
                            "样本%d项异常", reportData.getAbnormalCount()));

                } else {
                    mLayoutTvState.setTextColor(getResources().getColor(R.color.color_yss_green));
                    mLayoutTvState.setText("无异常项");
                }
                mAdapter.addAll(reportData.getReportItems());

                // The report time goes into the order-date field, and only when a report is
                // present.
                mLayoutTvOrderDatePay.setText(mReportDetailRes.getReportTime());
            }

            // 设置项目列表
            mProjectAdapter.clear();
            // Each project's retail price string is turned into a double through SafeDouble, with
            // 0 as the default. For example, prices "12.5" and "30" give 42.5, which is shown as
            // "42.50".
            double totalPrice = 0;
            if (mReportDetailRes.getProjects() != null && mReportDetailRes.getProjects().size() > 0) {
                mProjectAdapter.addAll(mReportDetailRes.getProjects());
                for (ProjectData p : mReportDetailRes.getProjects()) {
                    totalPrice += StringUtils.SafeDouble(p.getRetailPrice(), 0);
                }
            }
            // Shows "共0个项目" when the project list is null; otherwise it uses the list size, even
            // when that size is zero.
            mLayoutTvCountProject.setText(String.format(Locale.CHINA, "共%d个项目",
                    mReportDetailRes.getProjects() == null ? 0 : mReportDetailRes.getProjects().size()));
            // mRedColor is used directly as the HTML font color value, and the total is shown with
            // two decimals inside big bold tags.
            mLayoutTvProjectPrice.setText(Html.fromHtml(String.format(Locale.CHINA,
                    "<font color='%s'><small>¥</small><big><strong>%.2f</strong></big></font>",
                    BaseApplication.getInstance().mRedColor, totalPrice)));

        }, mContext));
    }

    private void setPatientDataView() {
        // Reads the stored response, so it only makes sense after initData has set the field.
        PatientData item = mReportDetailRes.getPatient();
        mLayoutTvPersonName.setText(String.format(Locale.CHINA, "%s  %s", item.getTrueName(), item.getSex()));
        // Only the exact string "男" selects the man icon; any other value shows the woman icon.
        mLayoutImgPersonSex.setImageResource(item.getSex().equals("男") ? R.mipmap.general_gender_man_no : R.mipmap.general_gender_woman_no);
        // Age and age type are joined inside parentheses; for example, 35 and "岁" give "(35岁)".
        mLayoutTvPersonAge.setText(String.format(Locale.CHINA, "(%d%s)", item.getAge(), item.getAgeType()));
        mLayoutTvPersonMobile.setText(item.getMobileNumber());

    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Checking for a stored response means a tap before the data arrives does nothing instead
        // of dialing.
        if (v.getId() == R.id.layout_img_person_phone && mReportDetailRes != null) {
            AGActivity.callPhone(mContext, mReportDetailRes.getPatient().getMobileNumber());
        }
    }

    /**
     * Every view field is assigned here by id from activity_inspection_report_detail_new; the
     * adapters and the data callback expect these fields to be set.
     */
    private void initView() {
        mLayoutImgTopBg = findViewById(R.id.layout_img_top_bg);
        mLayoutScrollView = findViewById(R.id.layout_scrollView);
        mLayoutImgBottomBg = findViewById(R.id.layout_img_bottom_bg);
        mLayoutPersonView = findViewById(R.id.layout_person_view);
        mLayoutImgPersonSex = findViewById(R.id.layout_img_person_sex);
        mLayoutTvPersonName = findViewById(R.id.layout_tv_person_name);
        mLayoutTvPersonAge = findViewById(R.id.layout_tv_person_age);
        mLayoutImgPersonPhone = findViewById(R.id.layout_img_person_phone);
        mLayoutTvPersonMobile = findViewById(R.id.layout_tv_person_mobile);
        mLayoutReportDetailView = findViewById(R.id.layout_report_detail_view);
        mLayoutTvState = findViewById(R.id.layout_tv_state);
        mLayoutListViewReport = findViewById(R.id.layout_listView_report);
        mLayoutCountPriceView = findViewById(R.id.layout_count_price_view);
        mLayoutTvCountProject = findViewById(R.id.layout_tv_count_project);
        mLayoutListViewProject = findViewById(R.id.layout_listView_project);
        mLayoutTvProjectPrice = findViewById(R.id.layout_tv_project_price);
        mLayoutOrderView = findViewById(R.id.layout_order_view);
        mLayoutTvOrderDatePay = findViewById(R.id.layout_tv_order_date_pay);
    }
}
